<#import "/layout.ftlh" as l>
<@l.strona tytul="Karty monitoringu zjawiska przemocy">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/karta-monitoringu-przemocy/nowe">Nowa karta</a></p>
<table border="1">
<tr><th>Utworzono</th><th>Za okres</th><th></th></tr>
<#list raporty as s>
<tr><td>${s.dataCzasUtworzenia}</td><td>${s.zaOkres!''}</td><td><a href="${r}/karta-monitoringu-przemocy/wydruk/${s.id?c}">Drukuj</a> <a href="${r}/karta-monitoringu-przemocy/usun/${s.id?c}">Usuń</a></td></tr>
<#else>
<tr><td colspan="3">Brak kart</td></tr>
</#list>
</table>
</@l.strona>
