<#import "/layout.ftlh" as l>
<@l.strona tytul="Procedury koordynowane przez: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<p><a href="${p}/panel">Panel pracownika</a></p>
<table>
<tr><th>Procedura</th><th>Rozpoczęta</th><th>Zakończona</th><th></th></tr>
<#list koordynowaneProcedury as pr>
<tr><td>${pr.label}</td><td>${pr.dataRozpoczecia!''}</td><td>${pr.dataZakonczenia!''}</td>
<td><a href="${p}/procedury/odlacz?idProcedury=${pr.id?c}">Cofnij koordynację</a></td></tr>
<#else>
<tr><td colspan="4">Brak koordynowanych procedur.</td></tr>
</#list>
</table>
<#if wszystkieProcedury?has_content>
<form method="post" action="${p}/procedury/dolacz">
  <@l.csrf/>
  <label>Koordynator procedury <select name="id">
  <#list wszystkieProcedury as pr><option value="${pr.id?c}">${pr.label}</option></#list>
  </select></label>
  <button type="submit">Przypisz</button>
</form>
</#if>
</@l.strona>
