<#import "/layout.ftlh" as l>
<@l.strona tytul="Członkowie: " + (zespol.nazwa!'')>
<#assign r = rc.contextPath + "/spring">
<#assign id = zespol.id?c>
<#assign przewodniczacy = (zespol.przewodniczacy.id)!0>
<#assign zastepca = (zespol.zastepcaPrzewodniczacego.id)!0>
<#assign sekretarz = (zespol.sekretarz.id)!0>
<p><a href="${r}/zespoly/${id}/panel">Panel zespołu / grupy</a></p>
<table>
<tr><th>Członek</th><th>Rola</th><th></th></tr>
<#list zespol.czlonkowie as p>
<tr><td>${p.nazwiskoImieFunkcja}</td>
<td><#if p.id == przewodniczacy>przewodniczący </#if><#if p.id == zastepca>zastępca przewodniczącego </#if><#if p.id == sekretarz>sekretarz</#if></td>
<td><a href="${r}/zespoly/${id}/czlonkowie/pracownik?idPracownika=${p.id?c}">Rola</a> <a href="${r}/zespoly/${id}/czlonkowie/odlacz?idPracownika=${p.id?c}">Odłącz</a></td></tr>
<#else>
<tr><td colspan="3">Brak członków.</td></tr>
</#list>
</table>
<form method="post" action="${r}/zespoly/${id}/czlonkowie/dolacz">
  <@l.csrf/>
  <label>Dołącz pracownika <select name="id"><option value=""></option>
  <#list wszyscyPracownicy as p><option value="${p.id?c}">${p.nazwiskoImieFunkcja}</option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
</@l.strona>
