<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign oid = osoba.id?c>
<@l.strona tytul="Notatki: " + osoba.imieNazwisko>
<p><a href="${r}/notatki/nowa?osoba=${oid}">Nowa notatka</a> | <a href="${r}/osoby/${oid}/panel">Panel osoby</a></p>
<table border="1">
  <tr><th>Data</th><th>Tytuł</th><th>Pracownik</th><th>Monit</th><th></th></tr>
  <#list notatki as n>
  <#assign nid = n.id?c>
  <tr><td>${(n.data)!}</td><td>${n.tytul!}</td><td>${(n.pracownik.imieNazwisko)!}</td>
    <td><#if n.monit??><a href="${r}/notatki/${nid}/monit/${n.monit.id?c}?idOsoby=${oid}">${(n.monit.dataOd)!} - ${(n.monit.dataDo)!}</a>
        (<a href="${r}/notatki/${nid}/monit/${n.monit.id?c}/usun?idOsoby=${oid}">usuń</a>)
      <#else><a href="${r}/notatki/${nid}/monit?idOsoby=${oid}">dodaj</a></#if></td>
    <td><a href="${r}/notatki/${nid}?osoba=${oid}">Edytuj</a> |
      <a href="${r}/notatki/${nid}/zalacznik">Załączniki (${n.zalaczniki?size})</a> |
      <a href="${r}/notatki/${nid}/usun?osoba=${oid}" onclick="return confirm('Usunąć notatkę?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="5">Brak notatek.</td></tr>
  </#list>
</table>
</@l.strona>
