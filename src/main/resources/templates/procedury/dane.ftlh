<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<#assign typy = {"": "", "JOPS": "jednostka organizacyjna pomocy społecznej", "GKRPA": "gminna komisja rozwiązywania problemów alkoholowych",
  "POLICJA": "Policja", "OSWIATA": "jednostka oświatowa", "OCHRONA_ZDROWIA": "jednostka ochrony zdrowia", "KURATOR_SADOWY": "kurator sądowy",
  "ZANDARMERIA_WOJ": "Żandarmeria Wojskowa", "SOP": "specjalistyczny ośrodek wsparcia", "OPIEKA_PSYCHOLOG": "pedagog, psycholog lub terapeuta",
  "INNY_PODMIOT": "inny podmiot"}>
<@l.strona tytul="Dane procedury">
<#include "/procedury/menu.ftlh">
<form method="post" action="${pbaza}${q}">
  <@l.csrf/>
  <@l.pole "procedura.numer" "Numer"/>
  <@l.pole "procedura.dataRozpoczecia" "Data rozpoczęcia" "date"/>
  <p><label>Podmiot inicjujący <@spring.formSingleSelect "procedura.podmiotInicjujacyTyp", typy, ""/></label></p>
  <p><label>Zakładający <select name="zakladajacy"><option value=""></option>
    <#list select_pracownicy as pr><option value="${pr.id?c}"<#if (procedura.zakladajacy.id)?? && procedura.zakladajacy.id == pr.id> selected</#if>>${pr.nazwiskoImieFunkcja}</option></#list>
  </select></label></p>
  <button type="submit">Zapisz</button>
</form>
</@l.strona>
