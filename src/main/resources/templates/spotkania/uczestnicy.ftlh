<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign sid = spotkanie.id?c>
<#assign q = "idOsoby=" + ((idOsoby?c)!"") + "&idSpotkania=" + ((idSpotkania?c)!"")>
<@l.strona tytul="Osoby uczestniczące w spotkaniu z dnia " + (spotkanie.dataPlanowana!"")>
<table border="1">
  <tr><th>Osoba</th><th></th></tr>
  <#list spotkanie.goscie as o>
  <tr><td>${o.nazwiskoImiona}</td><td><a href="${r}/spotkania/${sid}/uczestnicy/odlacz?osoba=${o.id?c}&${q}">Odłącz</a></td></tr>
  <#else>
  <tr><td colspan="2">Brak osób.</td></tr>
  </#list>
</table>
<form method="post" action="${r}/spotkania/${sid}/uczestnicy/dolacz?${q}">
  <@l.csrf/>
  <label>Dołącz osobę <select name="id" required><option value=""></option>
  <#list wszystkieOsoby as o><option value="${o.id?c}">${o.nazwiskoImiona}</option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
<p><a href="${r}/spotkania/${sid}/panel?osoba=${(idOsoby?c)!}">Panel spotkania</a></p>
</@l.strona>
