<#import "/layout.ftlh" as l>
<@l.strona tytul="Pracownicy instytucji: " + (instytucja.nazwa!'')>
<#assign r = rc.contextPath + "/spring">
<#assign id = instytucja.id?c>
<p><a href="${r}/instytucje/${id}/panel">Panel instytucji</a> | <a href="${r}/pracownicy/nowy?idInstytucji=${id}">Nowy pracownik w instytucji</a></p>
<ul>
  <#list instytucja.pracownicyWgNazwiska as p>
  <li><a href="${r}/pracownicy/${p.id?c}/panel">${p.nazwiskoImieFunkcja}</a> <a href="${r}/instytucje/${id}/pracownicy/odlacz?idPracownika=${p.id?c}">Odłącz</a></li>
  <#else>
  <li>Brak pracowników.</li>
  </#list>
</ul>
<form method="post" action="${r}/instytucje/${id}/pracownicy/dolacz">
  <@l.csrf/>
  <label>Dołącz pracownika <select name="id"><option value=""></option>
  <#list wszyscyPracownicy as p><option value="${p.id?c}">${p.nazwiskoImieFunkcja}</option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
</@l.strona>
