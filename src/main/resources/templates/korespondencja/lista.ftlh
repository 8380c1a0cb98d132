<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign oid = osoba.id?c>
<@l.strona tytul="Korespondencja: " + osoba.imieNazwisko>
<p><a href="${r}/korespondencja?widok=nowa&osoba=${oid}">Nowa korespondencja</a> |
  <a href="${r}/korespondencje/wydrukListyKorespondencji?osoba=${oid}" target="_blank">Wydruk listy</a> |
  <a href="${r}/osoby/${oid}/panel">Panel osoby</a></p>
<table border="1">
  <tr><th>Numer</th><th>Data</th><th>Rodzaj</th><th>Nadawca</th><th>Odbiorca</th><th>Data doręczenia</th><th>Procedura</th><th>Monit</th><th></th></tr>
  <#list korespondencje as k>
  <#assign kid = k.id?c>
  <tr><td>${k.numer!}</td><td>${(k.data)!}</td><td>${(k.typ.label)!}</td><td>${k.nadawca!}</td><td>${k.odbiorca!}</td>
    <td>${(k.dataDoreczenia)!}</td><td>${(k.procedura.numer)!}</td>
    <td><#if k.monit??><a href="${r}/korespondencje/${kid}/monit/${k.monit.id?c}?idOsoby=${oid}">${(k.monit.dataOd)!} - ${(k.monit.dataDo)!}</a>
        (<a href="${r}/korespondencje/${kid}/monit/${k.monit.id?c}/usun?idOsoby=${oid}">usuń</a>)
      <#else><a href="${r}/korespondencje/${kid}/monit?idOsoby=${oid}">dodaj</a></#if></td>
    <td><a href="${r}/korespondencja/${kid}?idOsoby=${oid}">Edytuj</a> |
      <a href="${r}/korespondencja/${kid}/zalacznik?idOsoby=${oid}">Załączniki (${k.zalaczniki?size})</a> |
      <a href="${r}/korespondencja/${kid}/usun?osoba=${oid}" onclick="return confirm('Usunąć korespondencję?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="9">Brak korespondencji.</td></tr>
  </#list>
</table>
</@l.strona>
