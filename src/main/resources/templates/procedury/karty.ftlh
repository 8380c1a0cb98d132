<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#macro osoby lista><#list lista![] as o>${o.imieNazwisko}<#sep>, </#list></#macro>
<@l.strona tytul="Karty procedury">
<#include "/procedury/menu.ftlh">
<table border="1">
  <tr><th>Karta</th><th>Nr sprawy</th><th>Data wpłynięcia</th><th>Data wypełnienia</th><th>Wypełniający</th><th>Osoby doznające przemocy</th><th>Osoby stosujące przemoc</th><th></th></tr>
  <#list karty as k>
  <tr><td>${k.typ!} (${(k.wersja?replace("V_", ""))!})</td><td>${k.nrSprawy!}</td><td>${(k.dataWplyniecia)!}</td><td>${(k.dataWypelnienia)!}</td>
    <td>${(k.skladajacy.imieNazwisko)!}</td><td><@osoby k.ofiaryPrzemocy/></td><td><@osoby k.sprawcyPrzemocy/></td>
    <td><#if k.typ?? && k.wersja??><a href="${r}/karty/${k.wersja?replace("V_", "v")}/${k.typ?lower_case}/${k.id?c}${q}">Karta</a></#if></td></tr>
  <#else>
  <tr><td colspan="8">Brak kart.</td></tr>
  </#list>
</table>
</@l.strona>
