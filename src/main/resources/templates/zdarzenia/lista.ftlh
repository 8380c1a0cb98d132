<#import "/layout.ftlh" as l>
<@l.strona tytul="Dziennik operacji">
<table border="1">
<tr><th>Data</th><th>Pracownik</th><th>Obiekt</th><th>Operacja</th><th>Opis</th></tr>
<#list zdarzenia?sort_by("id")?reverse as z>
<tr><td>${z.formattedData}</td><td>${(z.pracownik.nazwisko)!''} ${(z.pracownik.imie)!''}</td><td>${(z.obiekt)!''}</td><td>${(z.operacja)!''}</td><td>${z.opis!''}</td></tr>
</#list>
</table>
</@l.strona>
