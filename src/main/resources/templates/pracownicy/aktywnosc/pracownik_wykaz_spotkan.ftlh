<#import "/layout.ftlh" as l>
<@l.strona tytul="Wykaz spotkań: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<#assign statusy = {"ZAPLANOWANE": "zaplanowane", "ODBYTE": "odbyte", "ODWOLANE": "odwołane"}>
<p><a href="${p}/panel">Panel pracownika</a></p>
<form method="post" action="${p}/wykaz/spotkania">
  <@l.csrf/>
  <label>Data planowana od <input type="date" name="dataPlanowanaOd" value="${filtr.dataPlanowanaOd!''}"></label>
  <label>do <input type="date" name="dataPlanowanaDo" value="${filtr.dataPlanowanaDo!''}"></label>
  <label>Data spotkania od <input type="date" name="dataSpotkaniaOd" value="${filtr.dataSpotkaniaOd!''}"></label>
  <label>do <input type="date" name="dataSpotkaniaDo" value="${filtr.dataSpotkaniaDo!''}"></label>
  <label>Status <select name="status"><option value=""></option>
  <#list statusy as k, v><option value="${k}"<#if filtr.status?? && filtr.status == k> selected</#if>>${v}</option></#list>
  </select></label>
  <button type="submit">Filtruj</button>
</form>
<table class="spotkania">
<tr><th>Nr</th><th>Data planowana</th><th>Data spotkania</th><th>Typ</th><th>Status</th><th>Uwagi</th></tr>
<#list spotkania as s>
<tr><td><a href="${r}/spotkania/${s.id?c}?widok=panel">${s.id?c}</a></td><td>${s.dataPlanowana!''}</td><td>${s.dataSpotkania!''}</td><td>${(s.typ.label)!''}</td><td>${(s.status.label)!''}</td><td>${s.uwagi!''}</td></tr>
<#else>
<tr><td colspan="6">Brak spotkań.</td></tr>
</#list>
</table>
</@l.strona>
