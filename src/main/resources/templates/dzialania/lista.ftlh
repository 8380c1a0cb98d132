<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#-- The person and the meeting the list is for travel on in every link (either may be absent). -->
<#assign oid = (osoba.id?c)!"">
<#assign sid = (spotkanie.id?c)!"">
<#assign q = "osoba=" + oid + "&spotkanie=" + sid>
<#assign qId = "osobaId=" + oid + "&spotkanieId=" + sid>
<@l.strona tytul="Plan pomocy - działania">
<#if osoba??><p>Osoba: <a href="${r}/osoby/${oid}/panel">${osoba.imieNazwisko}</a></p></#if>
<#if spotkanie??><p>Spotkanie z dnia ${(spotkanie.dataPlanowana)!} (<a href="${r}/spotkania/${sid}/panel?osoba=${oid}">panel spotkania</a>)</p></#if>
<p><a href="${r}/dzialania/nowe?${q}">Nowe działanie</a> |
  <a href="${r}/dzialania/wydruk?spotkanie=${sid}" target="_blank">Wydruk listy działań</a>
  <#if osoba??> | <a href="${r}/wydrukDzialan/${oid}">Wydruk działań osoby wg szablonu</a></#if></p>
<table border="1">
  <tr><th>Działanie</th><th>Procedura</th><th>Pracownicy</th><th>Etapy (data, status, uwaga, monit)</th><th></th></tr>
  <#list dzialania![] as d>
  <#assign did = d.id?c>
  <tr>
    <td>${(d.typ.label)!}<#if d.typInny?has_content>: ${d.typInny}</#if><#if d.typPlacowki??> (placówka: ${d.typPlacowki.label})</#if></td>
    <td>${(d.proceduraDTO.label)!}</td>
    <td><#list d.pracownicyDTO![] as p>${p.nazwiskoImieFunkcja}<#sep><br></#list></td>
    <td><#list d.dzialanieEtapyDTO![] as e>
      ${(e.data)!} ${(e.status)!} ${e.uwaga!}
      [<a href="${r}/dzialania/${did}/etapy/${e.id?c}?${q}">edytuj</a> |
       <a href="${r}/dzialania/${did}/etapy/${e.id?c}/usun?${qId}" onclick="return confirm('Usunąć etap?')">usuń</a> |
       <#if e.monitId??><a href="${r}/dzialania/${did}/etapy/${e.id?c}/monity/${e.monitId?c}?${qId}">monit (${e.monitPriorytet.label})</a>
         <a href="${r}/dzialania/${did}/etapy/${e.id?c}/monity/${e.monitId?c}/usun?${qId}">usuń monit</a>
       <#else><a href="${r}/dzialania/${did}/etapy/${e.id?c}/monity?${qId}">dodaj monit</a></#if>]
      <#sep><br></#list></td>
    <td><a href="${r}/dzialania/${did}/etapy?${q}">Edytuj / nowy etap</a> |
      <#if d.szablonWydruku??><a href="${r}/dzialania/${did}?metoda=drukujZSzablonu" target="_blank">Drukuj</a> |</#if>
      <a href="${r}/dzialania/${did}/usun?${q}" onclick="return confirm('Usunąć działanie?')">Usuń</a></td>
  </tr>
  <#else>
  <tr><td colspan="5">Brak działań.</td></tr>
  </#list>
</table>
</@l.strona>
