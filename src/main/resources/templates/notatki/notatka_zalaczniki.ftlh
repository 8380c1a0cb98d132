<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Załączniki do notatki: " + notatka.tytul!"">
<@c.zalaczniki lista=notatka.zalaczniki baza=r + "/notatki/" + notatka.id?c + "/zalacznik"/>
<p><a href="${r}/notatki/lista?osoba=${notatka.osoba.id?c}">Lista notatek</a></p>
</@l.strona>
