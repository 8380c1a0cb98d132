<#-- Print of the action list of a meeting or of the person being edited. -->
<!DOCTYPE html>
<html lang="pl">
<head><meta charset="UTF-8"><title>Wydruk listy działań</title></head>
<body>
<h1>Plan pomocy - lista działań</h1>
<#if osoba??><p>Osoba: ${osoba.imieNazwisko}</p></#if>
<#if spotkanie??><p>Spotkanie z dnia ${(spotkanie.dataPlanowana)!}</p></#if>
<table border="1">
  <tr><th>Lp.</th><th>Działanie</th><th>Procedura</th><th>Pracownicy</th><th>Przebieg</th></tr>
  <#list dzialania![] as d>
  <tr><td>${d?counter}</td>
    <td>${(d.typ.label)!}<#if d.typInny?has_content>: ${d.typInny}</#if></td>
    <td>${(d.proceduraDTO.label)!}</td>
    <td><#list d.pracownicyDTO![] as p>${p.nazwiskoImieFunkcja}<#sep>, </#list></td>
    <td><#list d.dzialanieEtapyDTO![] as e>${(e.data)!} ${(e.status)!} ${e.uwaga!}<#sep><br></#list></td></tr>
  <#else>
  <tr><td colspan="5">Brak działań.</td></tr>
  </#list>
</table>
</body>
</html>
