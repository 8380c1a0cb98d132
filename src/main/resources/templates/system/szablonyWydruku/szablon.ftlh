<#import "/layout.ftlh" as l>
<@l.strona tytul="Szablon wydruku">
<#assign r = rc.contextPath + "/spring">
<form method="post" action="${r}/szablonyWydruku/${szablonWydruku.id?c}">
  <@l.csrf/>
  <@l.pole "szablonWydruku.nazwa" "Nazwa"/>
  <p><label>Kategoria <select name="kategoria"><#list kategorie as k><option value="${k}"<#if szablonWydruku.kategoria?? && szablonWydruku.kategoria == k> selected</#if>>${k}</option></#list></select></label></p>
  <p><label>Treść (Freemarker; #blokN# wstawia blok o numerze N)<br><textarea name="tresc" rows="15" cols="100">${szablonWydruku.tresc!''}</textarea></label></p>
  <button type="submit">Zapisz</button>
</form>
<h2>Bloki</h2>
<table border="1">
<tr><th>Numer</th><th>Treść</th></tr>
<#list szablonWydruku.blokiFtl?sort_by("numer") as b>
<tr><td>#blok${b.numer}#</td><td><pre>${b.tresc!''}</pre></td></tr>
</#list>
</table>
<p><a href="${r}/szablonyWydruku/blokiFtl?widok=nowy&amp;szablonWydruku=${szablonWydruku.id?c}">Nowy blok</a></p>
<h2>Zmienne dostępne w szablonie</h2>
<#list grupyZmiennych as g>
<h3>${g.opis!''}</h3>
<ul><#list g.zmienne![] as z><li><code>${z.nazwa}</code> - ${z.opis!''}</li></#list></ul>
</#list>
<p><a href="${r}/szablonyWydruku">Lista szablonów</a></p>
</@l.strona>
