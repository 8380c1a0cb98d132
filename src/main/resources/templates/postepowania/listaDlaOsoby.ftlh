<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#include "/postepowania/_wspolne.ftlh">
<@l.strona tytul="Postępowania przed procedurą: " + osoba.imieNazwisko>
<p><a href="${r}/postepowania/nowe?osoba=${osoba.id?c}">Nowe postępowanie</a> | <a href="${r}/osoby/${osoba.id?c}/panel">Panel osoby</a></p>
<@tabela false/>
</@l.strona>
