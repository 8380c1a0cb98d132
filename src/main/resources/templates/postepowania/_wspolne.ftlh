<#-- Labels of the enums of proceedings whose values no handler puts in the model, and the table of proceedings
     (postepowaniaDTO; q: the person's query; zOsoba: show the person column). -->
<#assign powody = {"": "", "UZASAD_PODEJRZENIE": "uzasadnione podejrzenie stosowania przemocy", "ZGLOSZENIE_SWIADKA": "zgłoszenie przez świadka"}>
<#assign czynnosci = {"": "", "INFORMACJA": "pozyskanie informacji", "INFORMACJA_NOWA": "pozyskanie nowych/dodatkowych informacji",
  "SPOTKANIE_GDP": "spotkanie grupy diagnostyczno-pomocowej", "ZASADNE": "uznanie zasadności podjęcia procedury",
  "PROCEDURA": "wszczęcie procedury (karta A)", "BEZZASADNE": "uznanie bezzasadności podjęcia procedury",
  "PROTOKOL": "odstąpienie od dalszych działań (protokół)"}>
<#macro tabela zOsoba>
<table border="1">
  <tr><th>Numer</th><#if zOsoba><th>Osoba</th></#if><th>Powód</th><th>Data rozpoczęcia</th><th>Ocena</th><th>Etapy (monit)</th><th></th></tr>
  <#list postepowaniaDTO as p>
  <#assign pid = p.id?c>
  <#assign oq = "?osoba=" + p.osobaDTO.id?c>
  <tr><td>${p.numer!}</td><#if zOsoba><td>${p.osobaDTO.imieNazwisko}</td></#if><td>${(powody[p.powod?string])!}</td><td>${(p.dataRozpoczecia)!}</td>
    <td><#if p.zasadne>zasadne<#elseif p.bezzasadne>bezzasadne<#else>nierozstrzygnięte</#if></td>
    <td><#list p.etapyDTO![] as e>${(e.data)!} ${(czynnosci[e.czynnosc?string])!}
        <a href="${r}/postepowania/${pid}/etapy/${e.id?c}${oq}">edytuj</a> |
        <a href="${r}/postepowania/${pid}/etapy/${e.id?c}/usun${oq}" onclick="return confirm('Usunąć etap?')">usuń</a> |
        <#if e.monitId??><a href="${r}/postepowanieEtapy/${e.id?c}/monit/${e.monitId?c}?idOsoby=${p.osobaDTO.id?c}">monit</a>
        <#else><a href="${r}/postepowanieEtapy/${e.id?c}/monit?idOsoby=${p.osobaDTO.id?c}">dodaj monit</a></#if><#sep><br></#list></td>
    <td><a href="${r}/postepowania/${pid}${oq}">Edytuj</a> | <a href="${r}/postepowania/${pid}/etapy/0${oq}">Nowy etap</a> |
      <a href="${r}/postepowania/${pid}/usun${oq}" onclick="return confirm('Usunąć postępowanie?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="7">Brak postępowań.</td></tr>
  </#list>
</table>
</#macro>
