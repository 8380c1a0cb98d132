<#import "/layout.ftlh" as l>
<@l.strona tytul="Nowy blok szablonu">
<#assign r = rc.contextPath + "/spring">
<p>Szablon: <a href="${r}/szablonyWydruku/${blokFtl.szablonWydruku.id?c}">${blokFtl.szablonWydruku.nazwa!''}</a></p>
<form method="post" action="${r}/szablonyWydruku/blokiFtl">
  <@l.csrf/>
  <input type="hidden" name="szablonWydruku" value="${blokFtl.szablonWydruku.id?c}">
  <@l.pole "blokFtl.numer" "Numer (w treści szablonu: #blokN#)"/>
  <p><label>Treść<br><textarea name="tresc" rows="10" cols="100">${blokFtl.tresc!''}</textarea></label></p>
  <button type="submit">Zapisz</button>
</form>
<h2>Gotowe bloki dla kategorii ${blokFtl.szablonWydruku.kategoria!''}</h2>
<#list blokiZmiennychWydruku as b>
<h3>${b.opis!''}</h3>
<pre>${b.tresc!''}</pre>
<ul><#list b.zmienne![] as z><li><code>${z.nazwa}</code> - ${z.opis!''}</li></#list></ul>
<#else>
<p>Brak gotowych bloków.</p>
</#list>
</@l.strona>
