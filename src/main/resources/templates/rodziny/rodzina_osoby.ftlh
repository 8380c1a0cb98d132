<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign rid = rodzina.id?c>
<#assign oid = "">
<#if (osoba.id)??><#assign oid = osoba.id?c></#if>
<@l.strona tytul="Osoby w środowisku domowym: " + rodzina.nazwa>
<#include "/rodziny/menu.ftlh">
<table>
  <tr><th>Osoba</th><th>Rola w rodzinie</th><th>Doznająca przemocy</th><th>Stosująca przemoc</th><th>Członek rodziny</th><th>Świadek</th><th>Zajęcie</th><th></th></tr>
  <#list rodzina.rodzinaOsoby as ro>
  <tr>
    <td><a href="${r}/osoby/${ro.osoba.id?c}/panel">${ro.osoba.nazwiskoImiona}</a></td>
    <td>${(ro.typRelacji.label)!}</td>
    <td>${ro.czyOfiara?then("tak", "nie")}</td>
    <td>${ro.czySprawca?then("tak", "nie")}</td>
    <td>${ro.czyRodzina?then("tak", "nie")}</td>
    <td>${ro.czySwiadek?then("tak", "nie")}</td>
    <td>${ro.zajecie!}</td>
    <td><a href="${r}/rodziny/${rid}/osobyRodziny/${ro.id}<#if oid?has_content>?osobaId=${oid}</#if>">Rola</a> |
        <a href="${r}/rodziny/${rid}/osobyRodziny/${ro.id}/odlacz<#if oid?has_content>?osobaId=${oid}</#if>">Odłącz</a></td>
  </tr>
  <#else>
  <tr><td colspan="8">Brak osób.</td></tr>
  </#list>
</table>
<form method="post" action="${r}/rodziny/${rid}/dolacz<#if oid?has_content>?osoba=${oid}</#if>">
  <@l.csrf/>
  <label>Dołącz osobę <select name="id"><option value=""></option>
  <#list wszystkieOsoby as o><option value="${o.id?c}">${o.nazwiskoImiona}<#if o.dataUrodzenia??>, ur. ${o.dataUrodzenia}</#if></option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
<#if oid?has_content><p><a href="${r}/osoby/nowa?idRodziny=${rid}&idOsoby=${oid}">Nowa osoba w tym środowisku domowym</a></p></#if>
</@l.strona>
