<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign k = monit.korespondencja!korespondencja>
<#assign baza = r + "/korespondencje/" + k.id?c + "/monit">
<#assign q = "?idOsoby=" + ((osoba.id)!k.osoba.id)?c>
<@l.strona tytul="Monit dotyczący korespondencji " + (k.numer!"")>
<@c.formularzMonitu akcja=baza + ((monit.id??)?then("/" + (monit.id?c)!"", "")) + q/>
<#if monit.id??><p><a href="${baza}/${monit.id?c}/usun${q}" onclick="return confirm('Usunąć monit?')">Usuń monit</a></p></#if>
<p><a href="${r}/korespondencje${q?replace('idOsoby', 'osoba')}">Lista korespondencji</a></p>
</@l.strona>
