<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign k = korespondencja>
<@l.strona tytul="Załączniki do korespondencji " + k.numer!"">
<@c.zalaczniki lista=k.zalaczniki baza=r + "/korespondencja/" + k.id?c + "/zalacznik" q="?idOsoby=" + idOsoby?c/>
<p><a href="${r}/korespondencje?osoba=${idOsoby?c}">Lista korespondencji</a></p>
</@l.strona>
