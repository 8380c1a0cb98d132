<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#-- this handler reads "osoba" as an employee, so it is not shown as the person -->
<#assign osoba = {}>
<@l.strona tytul="Grupa diagnostyczno-pomocowa">
<#include "/procedury/menu.ftlh">
<#if procedura.grupaPomocowa??><p>Grupa: ${procedura.grupaPomocowa.nazwa!}</p></#if>
<table border="1">
  <tr><th>Członek grupy</th><th></th></tr>
  <#list procedura.skladPowolanegoZespolu as pr>
  <tr><td>${pr.nazwiskoImieFunkcja}</td><td><a href="${pbaza}/grupa/odlacz?idPracownika=${pr.id?c}">Odłącz</a></td></tr>
  </#list>
</table>
<h2>Dołącz do grupy</h2>
<form method="post" action="${pbaza}/grupa/dolacz${q}">
  <@l.csrf/>
  <p><label>Pracownicy <select multiple name="idPracownikow">
    <#list wszyscyPracownicy as pr><option value="${pr.id?c}">${pr.nazwiskoImieFunkcja}</option></#list>
  </select></label><input type="hidden" name="_idPracownikow" value="on"></p>
  <p><label>lub cała grupa <select name="idGrupy"><option value=""></option>
    <#list grupyPomocowe as g><option value="${g.id?c}">${g.nazwa!}</option></#list>
  </select></label></p>
  <button type="submit">Dołącz</button>
</form>
<h2>Data powołania grupy</h2>
<form method="post" action="${pbaza}/grupa/data${q}">
  <@l.csrf/>
  <@l.pole "grupaPracownik.dataPowolaniaGrupy" "Data powołania" "date"/>
  <button type="submit">Zapisz datę</button>
</form>
</@l.strona>
