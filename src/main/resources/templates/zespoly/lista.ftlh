<#import "/layout.ftlh" as l>
<@l.strona tytul="Zespoły interdyscyplinarne / grupy">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/zespoly?widok=nowy">Nowy zespół / grupa</a></p>
<table>
<tr><th>Nazwa</th><th>Typ</th><th>Od</th><th>Do</th><th></th></tr>
<#list zespoly as z>
<tr><td>${z.nazwa!''}</td><td>${(z.typ.label)!''}</td><td>${z.dataOd!''}</td><td>${z.dataDo!''}</td>
<td><a href="${r}/zespoly/${z.id?c}/panel">Panel</a> <a href="${r}/zespoly/${z.id?c}">Edytuj</a> <a href="${r}/zespoly/${z.id?c}/czlonkowie">Członkowie</a> <a href="${r}/zespoly/${z.id?c}/usun">Usuń</a></td></tr>
<#else>
<tr><td colspan="5">Brak zespołów.</td></tr>
</#list>
</table>
</@l.strona>
