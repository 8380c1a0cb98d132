<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<#include "/postepowania/_wspolne.ftlh">
<#assign p = postepowanieDTO>
<#assign e = p.etapDTO!{}>
<#assign oid = ((osoba.id)!(p.osobaDTO.id)!"")?c>
<@l.strona tytul="Postępowanie przed procedurą: " + ((osoba.imieNazwisko)!(p.osobaDTO.imieNazwisko)!"")>
<p><a href="${r}/postepowania/lista?osoba=${oid}">Lista postępowań</a></p>
<form method="post" action="${r}/postepowania<#if p.id??>/${p.id?c}</#if>?osoba=${oid}">
  <@l.csrf/>
  <@l.pole "postepowanieDTO.numer" "Numer"/>
  <p><label>Powód <@spring.formSingleSelect "postepowanieDTO.powod", powody, ""/></label></p>
  <@spring.bind "postepowanieDTO.informacja"/>
  <p><label>Informacja <textarea name="informacja" rows="4" cols="80">${spring.stringStatusValue}</textarea></label></p>
  <fieldset><legend>Zagrożenia</legend>
    <#list listaZagrozen as z><label><input type="checkbox" name="zagrozenia" value="${z}"<#if (p.zagrozenia![])?seq_contains(z)> checked</#if>> ${z.label}</label><br></#list>
    <input type="hidden" name="_zagrozenia" value="on">
  </fieldset>
  <fieldset><legend>Etap postępowania</legend>
    <#if (p.etapyDTO![])?has_content>
    <p><label>Etap do edycji <select id="etap"><option value="">nowy etap</option>
      <#list p.etapyDTO as x><option value="${x.id?c}"<#if (e.id)?? && e.id == x.id> selected</#if>>${(x.data)!} ${(czynnosci[x.czynnosc?string])!}</option></#list>
    </select></label></p>
    </#if>
    <input type="hidden" id="etapId" name="etapDTO.id" value="${(e.id?c)!}">
    <p><label>Data <input type="date" id="etapData" name="etapDTO.data" value="${(e.data)!}" required></label></p>
    <p><label>Czynność <select id="etapCzynnosc" name="etapDTO.czynnosc"><#list czynnosci?keys as k><option value="${k}"<#if (e.czynnosc)?? && e.czynnosc?string == k> selected</#if>>${czynnosci[k]}</option></#list></select></label></p>
    <p><label>Uwaga <input type="text" id="etapUwaga" name="etapDTO.uwaga" value="${(e.uwaga)!}"></label></p>
    <#assign wybrani = []><#list (e.pracownicyId)![] as x><#assign wybrani = wybrani + [x]></#list>
    <p><label>Pracownicy <select multiple id="etapPracownicy" name="etapDTO.pracownicyId">
      <#list pracownicyDTO as pr><option value="${pr.id?c}"<#if wybrani?seq_contains(pr.id)> selected</#if>>${pr.nazwiskoImieFunkcja}</option></#list>
    </select></label><input type="hidden" name="_etapDTO.pracownicyId" value="on"></p>
  </fieldset>
  <button type="submit">Zapisz</button>
</form>
<#if p.id??>
<script>
// Fills the stage fields with the chosen stage (GET .../etapy/{id}/ustaw), or clears them for a new stage.
document.getElementById('etap').onchange = function () {
  var id = this.value, pola = {id: '', data: '', czynnosc: '', uwaga: '', pracownicyId: []};
  var wypelnij = function (e) {
    document.getElementById('etapId').value = e.id || '';
    document.getElementById('etapData').value = e.data || '';
    document.getElementById('etapCzynnosc').value = e.czynnosc || '';
    document.getElementById('etapUwaga').value = e.uwaga || '';
    Array.prototype.forEach.call(document.getElementById('etapPracownicy').options, function (o) {
      o.selected = (e.pracownicyId || []).indexOf(Number(o.value)) >= 0;
    });
  };
  if (!id) { wypelnij(pola); return; }
  fetch('${r}/postepowania/${p.id?c}/etapy/' + id + '/ustaw').then(function (o) { return o.json(); }).then(wypelnij);
};
</script>
</#if>
</@l.strona>
