<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign sid = spotkanie.id?c>
<@l.strona tytul="Dane spotkania">
<form method="post" action="${r}/spotkania/${sid}">
  <@l.csrf/>
  <#include "/spotkania/pola.ftlh">
  <#assign opcje = {"": ""}><#list szablonyWydruku as s><#assign opcje = opcje + {s.id?c: (s.nazwa)!(s.id?c)}></#list>
  <@c.wybor "spotkanie.szablonWydruku" "Szablon wydruku" opcje/>
  <button type="submit">Zapisz</button>
</form>
<#if spotkanie.szablonWydruku??><p><a href="${r}/spotkania/${sid}/wydruk/szablon" target="_blank">Drukuj wg szablonu</a></p></#if>
<#assign oid = (osoba.id?c)!"">
<#if spotkanie.monit??><p>Monit: ${(spotkanie.monit.dataOd)!} - ${(spotkanie.monit.dataDo)!}, ${(spotkanie.monit.priorytet.label)!}
  <a href="${r}/spotkania/${sid}/monit/${spotkanie.monit.id?c}?idOsoby=${oid}">edytuj</a> |
  <a href="${r}/spotkania/${sid}/monit/${spotkanie.monit.id?c}/usun?idOsoby=${oid}">usuń</a></p>
<#else><p><a href="${r}/spotkania/${sid}/monit?idOsoby=${oid}">Nowy monit</a></p></#if>
<p><a href="${r}/spotkania/${sid}/panel<#if osoba??>?osoba=${osoba.id?c}</#if>">Panel spotkania</a></p>
</@l.strona>
