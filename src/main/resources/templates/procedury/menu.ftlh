<#-- Links of a procedure's screens (procedura; osoba: the person whose procedures the user came from, optional). -->
<#assign q = "">
<#if (osoba.id)??><#assign q = "?osoba=" + osoba.id?c></#if>
<#assign pbaza = r + "/procedury/" + procedura.id?c>
<p>Procedura <b>${procedura.numer!("z dnia " + (procedura.dataRozpoczecia)!"")}</b><#if procedura.dataZakonczenia??> (zakończona ${procedura.dataZakonczenia})</#if></p>
<p>
  <a href="${pbaza}/panel${q}">Panel procedury</a> |
  <a href="${pbaza}/dane${q}">Dane</a> |
  <a href="${pbaza}/karty${q}">Karty</a> |
  <a href="${pbaza}/metryka${q}">Metryka</a> |
  <a href="${pbaza}/koordynator${q}">Koordynator</a> |
  <a href="${pbaza}/grupa${q}">Grupa diagnostyczno-pomocowa</a> |
  <a href="${pbaza}/grupa/przypisanie${q}">Przypisanie grupy</a> |
  <a href="${pbaza}/protokol/lista${q}">Protokół końcowy</a> |
  <a href="${r}/procedury/lista${q}">Lista procedur</a>
  <#if (osoba.id)??> | <a href="${r}/osoby/${osoba.id?c}/panel">Panel osoby ${osoba.imieNazwisko}</a></#if>
</p>
