<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign sid = spotkanie.id?c>
<#assign q = "idOsoby=" + ((idOsoby?c)!"") + "&idSpotkania=" + ((idSpotkania?c)!"")>
<@l.strona tytul="Procedury omawiane na spotkaniu z dnia " + (spotkanie.dataPlanowana!"")>
<table border="1">
  <tr><th>Procedura</th><th>Data rozpoczęcia</th><th></th></tr>
  <#list spotkanie.proceduryDTO as p>
  <tr><td>${p.label}</td><td>${(p.dataRozpoczecia)!}</td><td><a href="${r}/spotkania/${sid}/procedury/odlacz?idProcedury=${p.id?c}&${q}">Odłącz</a></td></tr>
  <#else>
  <tr><td colspan="3">Brak procedur.</td></tr>
  </#list>
</table>
<form method="post" action="${r}/spotkania/${sid}/procedury/dolacz?${q}">
  <@l.csrf/>
  <label>Dołącz procedurę <select name="id" required><option value=""></option>
  <#list wszystkieProcedury as p><option value="${p.id?c}">${p.label} (${(p.dataRozpoczecia)!})</option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
<p><a href="${r}/spotkania/${sid}/panel?osoba=${(idOsoby?c)!}">Panel spotkania</a></p>
</@l.strona>
