<#import "/layout.ftlh" as l>
<@l.strona tytul="Jednostki organizacyjne">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/podjednostki/nowa">Nowa jednostka</a></p>
<table border="1">
<tr><th>Nazwa</th><th></th></tr>
<#list podjednostki as p>
<tr><td><a href="${r}/podjednostki/${p.id?c}">${p.nazwa!''}</a></td><td><a href="${r}/podjednostki/${p.id?c}/usun" onclick="return confirm('Usunąć jednostkę?')">usuń</a></td></tr>
</#list>
</table>
</@l.strona>
