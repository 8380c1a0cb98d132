<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Spotkanie">
<form method="post" action="${r}/spotkania<#if spotkanie.id??>/${spotkanie.id?c}</#if>">
  <@l.csrf/>
  <#if !spotkanie.zespol?? && zepol??><input type="hidden" name="zespol" value="${zepol.id?c}"></#if>
  <#include "/spotkania/pola.ftlh">
  <#assign opcje = {}><#list pracownicy as p><#assign opcje = opcje + {p.id?c: p.nazwiskoImieFunkcja}></#list>
  <@c.wiele nazwa="pracownicy" etykieta="Pracownicy (uczestnicy)" opcje=opcje wybrane=spotkanie.pracownicy />
  <#assign opcje = {}><#list goscie as o><#assign opcje = opcje + {o.id?c: o.nazwiskoImiona}></#list>
  <@c.wiele nazwa="goscie" etykieta="Osoby (goście)" opcje=opcje wybrane=spotkanie.goscie />
  <#assign opcje = {}><#list sprawy as p><#assign opcje = opcje + {p.id?c: (p.numer)!("procedura z dnia " + (p.dataRozpoczecia)!"")}></#list>
  <@c.wiele nazwa="sprawy" etykieta="Procedury" opcje=opcje wybrane=spotkanie.sprawy />
  <button type="submit">Zapisz</button>
</form>
<#if spotkanie.id??><p><a href="${r}/spotkania/${spotkanie.id?c}/panel">Panel spotkania</a></p></#if>
<p><a href="${r}/spotkania">Lista spotkań</a></p>
</@l.strona>
