<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign sklad = []><#list procedura.skladPowolanegoZespolu as pr><#assign sklad = sklad + [pr.id]></#list>
<@l.strona tytul="Przypisanie grupy do procedury">
<#include "/procedury/menu.ftlh">
<form method="post" action="${pbaza}/grupa/przypisanie${q}">
  <@l.csrf/>
  <p><label>Grupa <select name="grupaPomocowa"><option value=""></option>
    <#list grupyPomocowe as g><option value="${g.id?c}"<#if (procedura.grupaPomocowa.id)?? && procedura.grupaPomocowa.id == g.id> selected</#if>>${g.nazwa!}</option></#list>
  </select></label></p>
  <@l.pole "procedura.dataPowolaniaGrupy" "Data powołania" "date"/>
  <p><label>Skład <select multiple name="skladPowolanegoZespolu">
    <#list pracownicy as pr><option value="${pr.id?c}"<#if sklad?seq_contains(pr.id)> selected</#if>>${pr.nazwiskoImieFunkcja}</option></#list>
  </select></label><input type="hidden" name="_skladPowolanegoZespolu" value="on"></p>
  <button type="submit">Zapisz</button>
</form>
</@l.strona>
