<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<#assign powody = {"": "", "USTANIE_PRZEMOCY": "ustanie przemocy i uzasadnione przypuszczenie o zaprzestaniu dalszego jej stosowania",
  "BRAK_ZASADNOSCI": "rozstrzygnięcie o braku zasadności podejmowania działań",
  "DO_INNEGO_ZI_BEZ_WSZCZECIA": "przekazanie do innego zespołu bez wszczęcia procedury", "DO_INNEGO_ZI_PO_WSZCZECIU": "przekazanie do innego zespołu po wszczęciu procedury"}>
<@l.strona tytul="Protokół końcowy procedury">
<#include "/procedury/menu.ftlh">
<#-- a saved protocol is edited on its own address; a new one (also after a refused save) goes to the procedure's -->
<form method="post" action="${pbaza}/protokol<#if procedura.protokolKoncowy??>/${procedura.id?c}</#if>${q}">
  <@l.csrf/>
  <@l.pole "protokol.numer" "Numer"/>
  <@l.pole "protokol.dataUtworzenia" "Data utworzenia" "date"/>
  <@l.pole "protokol.dataZakonczeniaProcedury" "Data zakończenia procedury" "date"/>
  <p><label>Powód zakończenia <@spring.formSingleSelect "protokol.powod", powody, ""/></label></p>
  <fieldset><legend>Osoby doznające przemocy</legend>
    <#list select_osoby as o><label><input type="checkbox" name="osobyId" value="${o.id?c}"<#if protokol.osobyId?seq_contains(o.id)> checked</#if>> ${o.nazwiskoImie}</label><br></#list>
    <input type="hidden" name="_osobyId" value="on">
  </fieldset>
  <fieldset><legend>Pracownicy, którzy utworzyli protokół</legend>
    <#list select_pracownicy as pr><label><input type="checkbox" name="pracownicyId" value="${pr.id?c}"<#if protokol.pracownicyId?seq_contains(pr.id)> checked</#if>> ${pr.nazwiskoImieFunkcja}</label><br></#list>
    <input type="hidden" name="_pracownicyId" value="on">
  </fieldset>
  <@spring.bind "protokol.opis"/>
  <p><label>Opis <textarea name="opis" rows="6" cols="80">${spring.stringStatusValue}</textarea></label></p>
  <button type="submit">Zapisz</button>
</form>
</@l.strona>
