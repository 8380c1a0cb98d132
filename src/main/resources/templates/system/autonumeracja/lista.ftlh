<#import "/layout.ftlh" as l>
<@l.strona tytul="Autonumeracja">
<#assign r = rc.contextPath + "/spring">
<table border="1">
<tr><th>Obiekt</th><th>Schemat</th><th>Ostatni numer</th><th>Aktywna</th></tr>
<#list autonumeracje as a>
<tr><td><a href="${r}/autonumeracja/${a.id?c}">${(a.obiekt.nazwa)!''}</a></td><td>${a.schemat!''}</td><td>${(a.numer?c)!''}</td><td><#if a.aktywna>tak<#else>nie</#if></td></tr>
</#list>
</table>
</@l.strona>
