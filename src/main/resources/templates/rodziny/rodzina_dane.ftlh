<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Dane środowiska domowego">
<#if rodzina.id??><#include "/rodziny/menu.ftlh"></#if>
<form method="post" action="${r}/rodziny<#if rodzina.id??>/${rodzina.id?c}</#if>">
  <@l.csrf/>
  <#-- "rodzina" names the family to load, so the form's fields are bound onto it and its members stay. -->
  <#if rodzina.id??><input type="hidden" name="rodzina" value="${rodzina.id?c}"></#if>
  <#if (osoba.id)??><input type="hidden" name="${rodzina.id???then('osobaId', 'idOsoby')}" value="${osoba.id?c}"></#if>
  <@l.pole "rodzina.nrKartoteki" "Nr kartoteki"/>
  <@l.pole "rodzina.nazwa" "Nazwa"/>
  <@spring.bind "rodzina.uwagi"/>
  <p><label>Uwagi <textarea name="${spring.status.expression}">${spring.stringStatusValue}</textarea></label></p>
  <button type="submit">Zapisz</button>
</form>
</@l.strona>
