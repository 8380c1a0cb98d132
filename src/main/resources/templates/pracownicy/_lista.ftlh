<#-- The table of employees shared by the list and the archive (metoda, etykieta: the archive link and its label). -->
<#macro tabela pracownicy metoda etykieta>
<#assign r = rc.contextPath + "/spring">
<table>
<tr><th>Nazwisko i imię</th><th>Funkcja</th><th>Typ instytucji</th><th>Login</th><th></th></tr>
<#list pracownicy as p>
<tr><td>${p.nazwisko!''} ${p.imie!''}</td><td>${p.funkcja!''}</td><td>${(p.typInstytucji.label)!''}</td><td>${p.username!''}</td>
<td><a href="${r}/pracownicy/${p.id?c}/panel">Panel</a> <a href="${r}/pracownicy/${p.id?c}">Edytuj</a> <a href="${r}/pracownicy/${p.id?c}?metoda=${metoda}">${etykieta}</a> <a href="${r}/pracownicy/${p.id?c}?metoda=usun">Usuń</a></td></tr>
<#else>
<tr><td colspan="5">Brak osób.</td></tr>
</#list>
</table>
</#macro>
