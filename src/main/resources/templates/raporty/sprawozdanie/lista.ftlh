<#import "/layout.ftlh" as l>
<@l.strona tytul="Sprawozdania MRPiPS">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/sprawozdanie/nowe">Nowe sprawozdanie</a></p>
<table border="1">
<tr><th>Utworzono</th><th>Za okres</th><th></th></tr>
<#list raporty as s>
<tr><td>${s.dataCzasUtworzenia}</td><td>${s.zaOkres!''}</td><td><a href="${r}/sprawozdanie/wydruk/${s.id?c}">Drukuj</a> <a href="${r}/sprawozdanie/usun/${s.id?c}">Usuń</a></td></tr>
<#else>
<tr><td colspan="3">Brak sprawozdań</td></tr>
</#list>
</table>
</@l.strona>
