<#-- Print of a person's correspondence. -->
<!DOCTYPE html>
<html lang="pl">
<head><meta charset="UTF-8"><title>Wydruk listy korespondencji</title></head>
<body>
<h1>Korespondencja: ${osoba.imieNazwisko}</h1>
<table border="1">
  <tr><th>Lp.</th><th>Numer</th><th>Data</th><th>Rodzaj</th><th>Nadawca</th><th>Odbiorca</th><th>Data doręczenia</th><th>Treść</th></tr>
  <#list korespondencje as k>
  <tr><td>${k?counter}</td><td>${k.numer!}</td><td>${(k.data)!}</td><td>${(k.typ.label)!}</td><td>${k.nadawca!}</td><td>${k.odbiorca!}</td>
    <td>${(k.dataDoreczenia)!}</td><td>${k.tresc!}</td></tr>
  <#else>
  <tr><td colspan="8">Brak korespondencji.</td></tr>
  </#list>
</table>
</body>
</html>
