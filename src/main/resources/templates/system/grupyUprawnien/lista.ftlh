<#import "/layout.ftlh" as l>
<@l.strona tytul="Grupy uprawnień">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/grupy?widok=nowa">Nowa grupa</a></p>
<table border="1">
<tr><th>Nazwa</th><th>Role</th><th></th></tr>
<#list grupy as g>
<tr><td><a href="${r}/grupy/${g.id?c}">${g.nazwa!''}</a></td><td><#list g.uprawnienia as u>${u.name()}<#sep>, </#list></td>
<td><a href="${r}/grupy/${g.id?c}?metoda=usun" onclick="return confirm('Usunąć grupę?')">usuń</a></td></tr>
</#list>
</table>
</@l.strona>
