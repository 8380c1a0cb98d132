<#import "/layout.ftlh" as l>
<@l.strona tytul="Szablony wydruku">
<#assign r = rc.contextPath + "/spring">
<table border="1">
<tr><th>Nazwa</th><th>Kategoria</th><th>Bloki</th></tr>
<#list szablony as s>
<tr><td><a href="${r}/szablonyWydruku/${s.id?c}">${s.nazwa!''}</a></td><td>${s.kategoria!''}</td><td>${s.blokiFtl?size}</td></tr>
<#else>
<tr><td colspan="3">Brak szablonów</td></tr>
</#list>
</table>
<h2>Nowy szablon</h2>
<form method="post" action="${r}/szablonyWydruku">
  <@l.csrf/>
  <@l.pole "szablonWydruku.nazwa" "Nazwa"/>
  <p><label>Kategoria <select name="kategoria"><#list kategorie as k><option value="${k}"<#if szablonWydruku.kategoria?? && szablonWydruku.kategoria == k> selected</#if>>${k}</option></#list></select></label></p>
  <button type="submit">Dodaj</button>
</form>
<p><a href="${r}/zmienneWydruku">Zmienne wydruku (pieczątka)</a></p>
</@l.strona>
