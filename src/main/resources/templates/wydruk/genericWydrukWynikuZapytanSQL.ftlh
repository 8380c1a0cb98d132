<#-- Result of a saved SQL query (session: zapytanie, wynik = rows as column -> value maps, in column order). -->
<!DOCTYPE html>
<html lang="pl">
<head><meta charset="UTF-8"><title>${(zapytanie.tytul)!'Wynik zapytania'}</title></head>
<body>
<#if zapytanie??><h1>${zapytanie.tytul!''}</h1><p>${(zapytanie.data)!''}</p></#if>
<#if wynik?? && wynik?has_content>
<table border="1">
<tr><#list wynik[0]?keys as kolumna><th>${kolumna}</th></#list></tr>
<#list wynik as wiersz>
<tr><#list wynik[0]?keys as kolumna><#assign v = wiersz[kolumna]!><td><#if !v?has_content><#elseif v?is_date_like>${v?string("yyyy-MM-dd HH:mm:ss")}<#elseif v?is_number>${v?c}<#elseif v?is_boolean>${v?c}<#else>${v}</#if></td></#list></tr>
</#list>
</table>
<#else>
<p>Brak wyniku zapytania.</p>
</#if>
</body>
</html>
