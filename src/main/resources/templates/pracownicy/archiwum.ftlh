<#import "/layout.ftlh" as l>
<#import "_lista.ftlh" as t>
<@l.strona tytul="Osoby przeciwdziałające przemocy - archiwum">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/pracownicy">Aktualne osoby</a></p>
<@t.tabela pracownicy "z_archiwum" "Przywróć z archiwum"/>
</@l.strona>
