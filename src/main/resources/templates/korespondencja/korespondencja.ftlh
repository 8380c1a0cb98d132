<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign k = korespondencja>
<@l.strona tytul="Korespondencja: " + k.osoba.imieNazwisko>
<form method="post" action="${r}/korespondencja<#if k.id??>/${k.id?c}</#if>">
  <@l.csrf/>
  <input type="hidden" name="osoba" value="${k.osoba.id?c}">
  <@c.wybor "korespondencja.typ" "Rodzaj" {"": "", "PRZYCH": "korespondencja przychodząca", "WYCH": "korespondencja wychodząca"}/>
  <@l.pole "korespondencja.numer" "Numer"/>
  <@l.pole "korespondencja.data" "Data" "date"/>
  <@l.pole "korespondencja.dataDoreczenia" "Data doręczenia" "date"/>
  <@l.pole "korespondencja.nadawca" "Nadawca"/>
  <@l.pole "korespondencja.odbiorca" "Odbiorca"/>
  <#assign opcje = {"": ""}><#list listaProcedur as p><#assign opcje = opcje + {p.id?c: p.label}></#list>
  <@c.wybor "korespondencja.procedura" "Procedura" opcje "required"/>
  <@c.tekst "korespondencja.tresc" "Treść"/>
  <@c.tekst "korespondencja.uwagi" "Uwagi"/>
  <button type="submit">Zapisz</button>
</form>
<p><a href="${r}/korespondencje?osoba=${k.osoba.id?c}">Lista korespondencji</a></p>
</@l.strona>
