<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign sid = spotkanie.id?c>
<@l.strona tytul="Załączniki do spotkania z dnia " + (spotkanie.dataPlanowana!"")>
<@c.zalaczniki lista=spotkanie.zalaczniki baza=r + "/spotkania/" + sid + "/zalacznik" q=(osoba??)?then("?idOsoby=" + (osoba.id?c)!"", "")/>
<p><a href="${r}/spotkania/${sid}/panel?osoba=${(osoba.id?c)!}">Panel spotkania</a></p>
</@l.strona>
