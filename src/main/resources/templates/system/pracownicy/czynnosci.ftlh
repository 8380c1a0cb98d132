<#import "/layout.ftlh" as l>
<@l.strona tytul="Czynności pracownika: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<p><a href="${p}/panel">Panel pracownika</a></p>
<form method="post" action="${p}/czynnosci">
  <@l.csrf/>
  <label>Od <input type="date" name="dataOd" value="${filtr.dataOd!''}"></label>
  <label>Do <input type="date" name="dataDo" value="${filtr.dataDo!''}"></label>
  <button type="submit">Filtruj</button>
</form>
<h2>Wpisy metryk procedur</h2>
<table class="wpisy">
<tr><th>Data</th><th>Obiekt</th><th>Operacja</th><th>Opis</th></tr>
<#list wpisy as w>
<tr><td>${w.data!''}</td><td>${w.obiekt!''}</td><td>${w.operacja!''}</td><td>${w.opis!''}</td></tr>
<#else>
<tr><td colspan="4">Brak wpisów.</td></tr>
</#list>
</table>
<h2>Działania</h2>
<table class="dzialania">
<tr><th>Nr</th><th>Data</th><th>Typ</th><th>Status</th><th>Uwaga</th><th>Procedura</th></tr>
<#list dzialania as d>
<tr><td>${d.id?c}</td><td>${d.data!''}</td><td>${(d.typ.label)!''} ${d.typInny!''}</td><td>${d.status!''}</td><td>${d.uwaga!''}</td>
<td><#if d.procedura??><a href="${r}/procedury/${d.procedura.id?c}/panel">${(d.procedura.numer)!"bez numeru"}</a></#if></td></tr>
<#else>
<tr><td colspan="6">Brak działań.</td></tr>
</#list>
</table>
<h2>Spotkania</h2>
<table class="spotkania">
<tr><th>Nr</th><th>Data planowana</th><th>Data spotkania</th><th>Typ</th><th>Status</th><th>Uwagi</th></tr>
<#list spotkania as s>
<tr><td><a href="${r}/spotkania/${s.id?c}?widok=panel">${s.id?c}</a></td><td>${s.dataPlanowana!''}</td><td>${s.dataSpotkania!''}</td><td>${(s.typ.label)!''}</td><td>${(s.status.label)!''}</td><td>${s.uwagi!''}</td></tr>
<#else>
<tr><td colspan="6">Brak spotkań.</td></tr>
</#list>
</table>
</@l.strona>
