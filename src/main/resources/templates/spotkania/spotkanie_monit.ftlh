<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign baza = r + "/spotkania/" + spotkanie.id?c + "/monit">
<#assign q = "?idOsoby=" + (osoba.id?c)!"">
<@l.strona tytul="Monit dotyczący spotkania z dnia " + (spotkanie.dataPlanowana!"")>
<@c.formularzMonitu akcja=baza + ((monit.id??)?then("/" + (monit.id?c)!"", "")) + q/>
<#if monit.id??><p><a href="${baza}/${monit.id?c}/usun${q}" onclick="return confirm('Usunąć monit?')">Usuń monit</a></p></#if>
<p><a href="${r}/spotkania/${spotkanie.id?c}/panel?osoba=${(osoba.id?c)!}">Panel spotkania</a></p>
</@l.strona>
