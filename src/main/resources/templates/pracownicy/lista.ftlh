<#import "/layout.ftlh" as l>
<#import "_lista.ftlh" as t>
<@l.strona tytul="Osoby przeciwdziałające przemocy">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/pracownicy/nowy">Nowa osoba</a> | <a href="${r}/pracownicy?widok=archiwum">Archiwum</a></p>
<@t.tabela pracownicy "do_archiwum" "Do archiwum"/>
</@l.strona>
