<#import "/layout.ftlh" as l>
<@l.strona tytul="Ustawienia">
<form method="post" action="${rc.contextPath}/spring/ustawienia">
<@l.csrf/>
<table border="1">
<tr><th>Ustawienie</th><th>Włączone</th><th>Liczba dni</th><th>Tylko dla użytkowników (bez wyboru: wszyscy)</th></tr>
<#list ustawienia.lista as u>
<#assign p = "lista[" + u?index + "]">
<#assign przypisani = []><#list u.uzytkownicyPrzypisani as up><#assign przypisani += [up.id]></#list>
<tr><td>${u.parametr.label}<br><small>${u.parametr.opis}</small>
<input type="hidden" name="${p}.id" value="${u.id?c}"><input type="hidden" name="${p}.nrPorzadkowy" value="${(u.nrPorzadkowy?c)!''}"><input type="hidden" name="${p}.parametr" value="${u.parametr.name()}"></td>
<td><input type="checkbox" name="${p}.wartoscLogiczna" value="true"<#if u.wartoscLogiczna> checked</#if>><input type="hidden" name="_${p}.wartoscLogiczna" value="on"></td>
<td><#if u.parametr.name() == "WYMOG_ZMIANY_HASLA"><input type="text" name="${p}.wartoscLiczbowa" value="${(u.wartoscLiczbowa?c)!''}" size="4"><#else><input type="hidden" name="${p}.wartoscLiczbowa" value="${(u.wartoscLiczbowa?c)!''}"></#if></td>
<td><select name="${p}.uzytkownicyPrzypisani" multiple><#list uzytkownicyAplikacji as ua><option value="${ua.id?c}"<#if przypisani?seq_contains(ua.id)> selected</#if>>${ua.nazwisko!''} ${ua.imie!''}</option></#list></select><input type="hidden" name="_${p}.uzytkownicyPrzypisani" value="on"></td></tr>
</#list>
</table>
<button type="submit">Zapisz</button>
</form>
</@l.strona>
