<#-- What the reminder is about, with a link to it (included by monity/monit.ftlh and planer/monit.ftlh). -->
<#if monit.dzialanieEtap??><#assign e = monit.dzialanieEtap>
<p>Etap działania z dnia ${(e.data)!} ${(e.status)!}: ${(e.dzialanie.typ.label)!} (<a href="${r}/dzialania/${e.dzialanie.id?c}/etapy/${e.id?c}">działanie</a>)</p>
<#elseif monit.korespondencja??><#assign k = monit.korespondencja>
<p>Korespondencja ${k.numer!} z dnia ${(k.data)!} (<a href="${r}/korespondencje?osoba=${k.osoba.id?c}">korespondencja osoby ${k.osoba.imieNazwisko}</a>)</p>
<#elseif monit.notatka??><#assign n = monit.notatka>
<p>Notatka "${n.tytul!}" z dnia ${(n.data)!} (<a href="${r}/notatki/lista?osoba=${n.osoba.id?c}">notatki osoby ${n.osoba.imieNazwisko}</a>)</p>
<#elseif monit.monitoringDzialanie??><#assign d = monit.monitoringDzialanie>
<p>Działanie monitoringu z dnia ${(d.data)!} (<a href="${r}/monitoring/lista?osoba=${d.monitoring.sprawca.id?c}">monitoring osoby ${d.monitoring.sprawca.imieNazwisko}</a>)</p>
<#elseif monit.postepowanieEtap??>
<p>Etap postępowania z dnia ${(monit.postepowanieEtap.data)!}</p>
<#elseif monit.spotkanie??>
<p>Spotkanie z dnia ${(monit.spotkanie.dataPlanowana)!} (<a href="${r}/spotkania/${monit.spotkanie.id?c}/panel">panel spotkania</a>)</p>
</#if>
