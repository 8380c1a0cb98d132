<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign q = "?osoba=" + osoba.id?c>
<@l.strona tytul="Procedury: " + osoba.imieNazwisko>
<p><a href="${r}/osoby/${osoba.id?c}/panel">Panel osoby</a></p>
<#include "/procedury/tabela.ftlh">
</@l.strona>
