<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#include "/postepowania/_wspolne.ftlh">
<#assign r = rc.contextPath + "/spring">
<#-- the stage comes from the monit (NowyMonitController) or from the handler's own attribute -->
<#assign e = monit.postepowanieEtap!postepowanieEtap>
<#assign oid = ((osoba.id)!e.postepowanie.ofiara.id)?c>
<#assign baza = r + "/postepowanieEtapy/" + e.id?c + "/monit">
<#assign priorytetyMonitu = {}>
<#list priorytety as p><#assign priorytetyMonitu = priorytetyMonitu + {p.name(): p.label}></#list>
<@l.strona tytul="Monit dotyczący etapu postępowania">
<p>Postępowanie ${e.postepowanie.numer!} (${e.postepowanie.ofiara.imieNazwisko}), etap z dnia ${(e.data)!} ${(czynnosci[e.czynnosc?string])!}</p>
<form method="post" action="${baza}<#if monit.id??>/${monit.id?c}</#if>?idOsoby=${oid}">
  <@l.csrf/>
  <#if monit.id??><input type="hidden" name="id" value="${monit.id?c}"></#if>
  <input type="hidden" name="postepowanieEtap" value="${e.id?c}">
  <@l.pole "monit.dataOd" "Monitować od" "date"/>
  <@l.pole "monit.dataDo" "do" "date"/>
  <p><label>Priorytet <@spring.formSingleSelect "monit.priorytet", priorytetyMonitu, ""/></label></p>
  <@spring.bind "monit.opis"/>
  <p><label>Opis <textarea name="opis" rows="4" cols="80">${spring.stringStatusValue}</textarea></label></p>
  <p><label><@spring.formCheckbox "monit.czyWstrzymac"/> wstrzymaj monit</label></p>
  <button type="submit">Zapisz monit</button>
</form>
<#if monit.id??><p><a href="${baza}/${monit.id?c}/usun?idOsoby=${oid}" onclick="return confirm('Usunąć monit?')">Usuń monit</a></p></#if>
<p><a href="${r}/postepowania/lista?osoba=${oid}">Lista postępowań</a></p>
</@l.strona>
