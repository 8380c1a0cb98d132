<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign id = osoba.id?c>
<@l.strona tytul="Panel osoby: " + osoba.imionaNazwisko>
<table>
  <tr><th>Nr kartoteki</th><td>${osoba.nrKartoteki!}</td></tr>
  <tr><th>Rola</th><td><#if osoba.pokrzywdzony!false>osoba doznająca przemocy </#if><#if osoba.podejrzany!false>osoba stosująca przemoc</#if></td></tr>
  <tr><th>Płeć</th><td>${osoba.plec!}</td></tr>
  <tr><th>Data urodzenia</th><td>${(osoba.dataUrodzenia)!} ${(osoba.urodziny.miejsce)!}</td></tr>
  <tr><th>PESEL</th><td>${(osoba.dokument.pesel)!}</td></tr>
  <tr><th>Adres zamieszkania</th><td>${(osoba.adresZamieszkania.daneAdresowe?filter(x -> x?has_content)?join(", "))!}</td></tr>
  <tr><th>Telefony</th><td><#list osoba.telefony as t>${t.numer!}<#sep>, </#list></td></tr>
  <tr><th>Uwagi</th><td>${osoba.uwagi!}</td></tr>
  <tr><th>Archiwum</th><td>${osoba.czyArchiwum?then("tak", "nie")}</td></tr>
</table>
<p>
  <a href="${r}/osoby/${id}">Edytuj dane</a> |
  <#if osoba.czyArchiwum><a href="${r}/osoby/${id}/z_archiwum">Przywróć z archiwum</a><#else><a href="${r}/osoby/${id}/do_archiwum">Przenieś do archiwum</a></#if> |
  <a href="${r}/osoby/${id}/usun" onclick="return confirm('Usunąć osobę?')">Usuń</a>
</p>
<ul>
  <li><a href="${r}/osoby/${id}/rodzina">Środowisko domowe</a> (<a href="${r}/osoby/${id}/rodziny">rodziny osoby</a>)</li>
  <li><a href="${r}/karty/lista?osoba=${id}">Karty</a></li>
  <li><a href="${r}/procedury/lista?osoba=${id}">Procedury</a></li>
  <li><a href="${r}/spotkania?osoba=${id}">Spotkania</a> (<a href="${r}/spotkania/dlaOsoby/${id}?widok=nowe">nowe spotkanie</a>)</li>
  <li><a href="${r}/dzialania/lista?osoba=${id}">Działania</a></li>
  <li><a href="${r}/korespondencje?osoba=${id}">Korespondencja</a></li>
  <li><a href="${r}/notatki/lista?osoba=${id}">Notatki</a></li>
  <li><a href="${r}/monitoring/lista?osoba=${id}">Monitoring</a></li>
  <li><a href="${r}/postepowania/lista?osoba=${id}">Postępowania</a></li>
  <li><a href="${r}/programyResocjalizacyjne/${id}/lista">Programy korekcyjno-edukacyjne</a></li>
</ul>
</@l.strona>
