<#import "/layout.ftlh" as l>
<@l.strona tytul="Użytkownicy aplikacji">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/users/nowy">Nowy użytkownik</a> | <a href="${r}/grupy">Grupy uprawnień</a> | <a href="${r}/users/zmianaHasla">Zmiana własnego hasła</a></p>
<table border="1">
<tr><th>Nazwisko i imię</th><th>Funkcja</th><th>Login</th><th>Grupa uprawnień</th><th>Zablokowany</th></tr>
<#list pracownicy as p>
<tr><td><a href="${r}/users/${p.id?c}">${p.nazwisko!''} ${p.imie!''}</a></td><td>${p.funkcja!''}</td><td>${(p.uwierzytelnienie.login)!''}</td>
<td>${(p.grupaUprawnien.nazwa)!''}</td><td><#if (p.uwierzytelnienie.zablokowany)!false>tak<#else>nie</#if></td></tr>
</#list>
</table>
</@l.strona>
