<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Archiwum osób">
<p><a href="${r}/osoby">Lista osób</a></p>
<#include "/osoby/tabela.ftlh">
</@l.strona>
