<#import "/layout.ftlh" as l>
<@l.strona tytul="Instytucje reprezentowane przez: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<p><a href="${p}/panel">Panel pracownika</a> | <a href="${r}/instytucje/nowa?idPracownika=${pracownik.id?c}">Nowa instytucja pracownika</a></p>
<ul>
  <#list pracownik.instytucje as i>
  <li><a href="${r}/instytucje/${i.id?c}/panel?idPracownika=${pracownik.id?c}">${i.nazwa!''}</a> <a href="${p}/instytucje/odlacz?idInstytucji=${i.id?c}">Odłącz</a></li>
  <#else>
  <li>Brak instytucji.</li>
  </#list>
</ul>
<form method="post" action="${p}/instytucje/dolacz">
  <@l.csrf/>
  <label>Dołącz do instytucji <select name="id"><option value=""></option>
  <#list wszystkieInstytucje as i><option value="${i.id?c}">${i.nazwa!''}</option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
</@l.strona>
