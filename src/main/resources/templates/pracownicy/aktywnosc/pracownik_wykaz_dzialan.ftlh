<#import "/layout.ftlh" as l>
<@l.strona tytul="Wykaz działań: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<#assign statusy = ["ZAPLANOWANE", "W_REALIZACJI", "ZREALIZOWANE", "NIEZREALIZOWANE"]>
<p><a href="${p}/panel">Panel pracownika</a></p>
<form method="post" action="${p}/wykaz/dzialania">
  <@l.csrf/>
  <label>Data działania od <input type="date" name="dataDzialaniaOd" value="${filtr.dataDzialaniaOd!''}"></label>
  <label>do <input type="date" name="dataDzialaniaDo" value="${filtr.dataDzialaniaDo!''}"></label>
  <label>Status <select name="status"><option value=""></option>
  <#list statusy as s><option value="${s}"<#if filtr.status?? && filtr.status == s> selected</#if>>${s}</option></#list>
  </select></label>
  <button type="submit">Filtruj</button>
</form>
<table class="dzialania">
<tr><th>Nr</th><th>Typ</th><th>Etapy</th><th>Procedura</th></tr>
<#list dzialania as d>
<tr><td>${d.id?c}</td><td>${(d.typ.label)!''} ${d.typInny!''}</td>
<td><#list d.statusy as data, status>${data} ${status}<#sep>; </#list></td>
<td><#if d.procedura??><a href="${r}/procedury/${d.procedura.id?c}/panel">${(d.procedura.numer)!"bez numeru"}</a></#if></td></tr>
<#else>
<tr><td colspan="4">Brak działań.</td></tr>
</#list>
</table>
</@l.strona>
