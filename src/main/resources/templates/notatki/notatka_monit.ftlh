<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign n = monit.notatka!notatka>
<#assign baza = r + "/notatki/" + n.id?c + "/monit">
<#assign oid = ((osoba.id)!n.osoba.id)?c>
<@l.strona tytul="Monit dotyczący notatki: " + (n.tytul!"")>
<@c.formularzMonitu akcja=baza + ((monit.id??)?then("/" + (monit.id?c)!"", "")) + "?idOsoby=" + oid/>
<#if monit.id??><p><a href="${baza}/${monit.id?c}/usun?idOsoby=${oid}" onclick="return confirm('Usunąć monit?')">Usuń monit</a></p></#if>
<p><a href="${r}/notatki/lista?osoba=${oid}">Lista notatek</a></p>
</@l.strona>
