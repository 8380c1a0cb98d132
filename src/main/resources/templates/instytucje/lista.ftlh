<#import "/layout.ftlh" as l>
<@l.strona tytul="Lista instytucji">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/instytucje/nowa">Nowa instytucja</a></p>
<table>
<tr><th>Nazwa</th><th>Typ</th><th>Adres</th><th></th></tr>
<#list instytucje as i>
<tr><td>${i.nazwa!''}</td><td>${(i.typ.label)!''}</td><td><#if i.adres??>${i.adres.daneAdresowe?filter(x -> x?has_content)?join(", ")}</#if></td>
<td><a href="${r}/instytucje/${i.id?c}/panel">Panel</a> <a href="${r}/instytucje/${i.id?c}">Edytuj</a> <a href="${r}/instytucje/${i.id?c}/pracownicy">Pracownicy</a> <a href="${r}/instytucje/${i.id?c}/usun">Usuń</a></td></tr>
<#else>
<tr><td colspan="4">Brak instytucji.</td></tr>
</#list>
</table>
</@l.strona>
