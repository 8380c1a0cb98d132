<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Środowisko domowe: " + rodzina.nazwa>
<#include "/rodziny/menu.ftlh">
<table>
  <tr><th>Nr kartoteki</th><td>${rodzina.nrKartoteki!}</td></tr>
  <tr><th>Uwagi</th><td>${rodzina.uwagi!}</td></tr>
  <tr><th>Osoby</th><td><#list rodzina.rodzinaOsoby as ro><a href="${r}/osoby/${ro.osoba.id?c}/panel">${ro.osoba.imieNazwisko}</a><#if ro.typRelacji??> (${ro.typRelacji.label})</#if><#sep>, </#list></td></tr>
  <tr><th>Pracownicy</th><td><#list rodzina.pracownicy as p>${p.imieNazwisko}<#sep>, </#list></td></tr>
</table>
</@l.strona>
