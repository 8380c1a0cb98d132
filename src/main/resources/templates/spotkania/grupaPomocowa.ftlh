<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign sid = spotkanie.id?c>
<#assign q = "idOsoby=" + ((idOsoby?c)!"") + "&idSpotkania=" + ((idSpotkania?c)!"")>
<@l.strona tytul="Pracownicy na spotkaniu z dnia " + (spotkanie.dataPlanowana!"")>
<#if spotkanie.zespol??><p>Grupa: ${spotkanie.zespol.nazwa!}</p></#if>
<table border="1">
  <tr><th>Pracownik</th><th></th></tr>
  <#list spotkanie.pracownicy as p>
  <tr><td>${p.nazwiskoImieFunkcja}</td><td><a href="${r}/spotkania/${sid}/grupa/odlacz?idPracownika=${p.id?c}&${q}">Odłącz</a></td></tr>
  <#else>
  <tr><td colspan="2">Brak pracowników.</td></tr>
  </#list>
</table>
<form method="post" action="${r}/spotkania/${sid}/grupa/dolacz?${q}">
  <@l.csrf/>
  <p><label>Pracownicy <select name="idPracownikow" multiple>
  <#list wszyscyPracownicy as p><option value="${p.id?c}">${p.nazwiskoImieFunkcja}</option></#list>
  </select></label></p>
  <p><label>albo cała grupa diagnostyczno-pomocowa <select name="idGrupy"><option value=""></option>
  <#list grupyPomocowe as g><option value="${g.id?c}">${g.nazwa!}</option></#list>
  </select></label></p>
  <button type="submit">Dołącz</button>
</form>
<p><a href="${r}/spotkania/${sid}/panel?osoba=${(idOsoby?c)!}">Panel spotkania</a></p>
</@l.strona>
