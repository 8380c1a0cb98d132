<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign rid = rodzina.id?c>
<#assign oid = "">
<#if (osoba.id)??><#assign oid = osoba.id?c></#if>
<@l.strona tytul="Pracownicy przypisani do środowiska domowego: " + rodzina.nazwa>
<#include "/rodziny/menu.ftlh">
<ul>
  <#list rodzina.pracownicy as p>
  <li>${p.imieNazwisko} <a href="${r}/rodziny/${rid}/pracownicy/${p.id?c}/odlacz<#if oid?has_content>?idOsoby=${oid}</#if>">Odłącz</a></li>
  <#else>
  <li>Brak przypisanych pracowników.</li>
  </#list>
</ul>
<form method="post" action="${r}/rodziny/${rid}/pracownicy/dolacz">
  <@l.csrf/>
  <#if oid?has_content><input type="hidden" name="idOsoby" value="${oid}"></#if>
  <label>Przypisz pracownika <select name="id"><option value=""></option>
  <#list wszyscyPracownicy as p><option value="${p.id?c}">${p.imieNazwisko}</option></#list>
  </select></label>
  <button type="submit">Przypisz</button>
</form>
</@l.strona>
