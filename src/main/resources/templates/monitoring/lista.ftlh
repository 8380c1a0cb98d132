<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign oid = osoba.id?c>
<@l.strona tytul="Monitoring: " + osoba.imieNazwisko>
<p><a href="${r}/osoby/${oid}/panel">Panel osoby</a> | <a href="${r}/monitoring/nowy?osoba=${oid}">Nowy monitoring</a></p>
<table border="1">
  <tr><th>Rozpoczęcie</th><th>Zakończenie</th><th>Częstotliwość kontaktu</th><th>Działania (data, forma, uwaga, monit)</th><th></th></tr>
  <#list monitoringi as m>
  <#assign mid = m.id?c>
  <tr><td>${(m.dataRozpoczecia)!}</td><td>${(m.dataZakonczenia)!}</td><td>${m.czestotliwoscKontaktu!}</td>
    <td><#list m.dzialaniaDTO as d>
      ${(d.data)!} ${(d.forma.label)!} ${d.uwaga!}
      [<a href="${r}/monitoring/${mid}?osoba=${oid}&dzialanie=${d.id?c}">edytuj</a> |
       <a href="${r}/monitoring/${mid}/dzialania/${d.id?c}/usun?osoba=${oid}" onclick="return confirm('Usunąć działanie?')">usuń</a> |
       <#if d.monitId??><a href="${r}/monity/${d.monitId?c}">monit (${d.monitPriorytet.label})</a>
       <#else><a href="${r}/monity?monitoringDzialanie=${d.id?c}&osoba=${oid}">dodaj monit</a></#if>]
      <#sep><br></#list></td>
    <td><a href="${r}/monitoring/${mid}?osoba=${oid}">Edytuj / nowe działanie</a> |
      <a href="${r}/monitoring/${mid}/usun?osoba=${oid}" onclick="return confirm('Usunąć monitoring?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="5">Brak monitoringu.</td></tr>
  </#list>
</table>
</@l.strona>
