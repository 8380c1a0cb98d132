<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Koordynator procedury">
<#include "/procedury/menu.ftlh">
<#assign amp = q?has_content?then(q?replace("?", "&"), "")>
<#if procedura.koordynator??>
<p>Koordynator: <b>${procedura.koordynator.nazwiskoImieFunkcja}</b>
  (<a href="${pbaza}/koordynator/odlacz?idPracownika=${procedura.koordynator.id?c}${amp}">odłącz</a>)</p>
</#if>
<form method="post" action="${pbaza}/koordynator/dolacz${q}">
  <@l.csrf/>
  <label>Pracownik <select name="id"><option value=""></option>
    <#list wszyscyPracownicy as pr><option value="${pr.id?c}">${pr.nazwiskoImieFunkcja}</option></#list>
  </select></label>
  <button type="submit">Ustaw koordynatora</button>
</form>
</@l.strona>
