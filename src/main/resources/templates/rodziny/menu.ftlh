<#-- Links of a family's screens (rodzina; osoba: the person the user came from, optional). -->
<#assign kontekst = "">
<#if (osoba.id)??><#assign kontekst = "?osoba=" + osoba.id?c></#if>
<p>
  <a href="${r}/rodziny/${rodzina.id?c}/panel${kontekst}">Panel rodziny</a> |
  <a href="${r}/rodziny/${rodzina.id?c}/dane${kontekst}">Dane</a> |
  <a href="${r}/rodziny/${rodzina.id?c}/sklad${kontekst}">Osoby w środowisku domowym</a> |
  <a href="${r}/rodziny/${rodzina.id?c}/pracownicy/lista${kontekst}">Przypisani pracownicy</a> |
  <a href="${r}/rodziny/lista">Lista rodzin</a>
  <#if (osoba.id)??> | <a href="${r}/osoby/${osoba.id?c}/panel">Panel osoby ${osoba.imieNazwisko}</a></#if>
</p>
