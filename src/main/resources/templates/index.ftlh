<#import "/layout.ftlh" as l>
<@l.strona tytul="Strona startowa">
<#assign r = rc.contextPath + "/spring">
<#if Z_I??><p>Zespół: ${Z_I.nazwa!''} (<a href="${r}/wyborZI">zmień</a>)</p></#if>
<#macro monit id="" priorytet=""><#if id?is_number><a href="${r}/monityView/${id?c}">monit</a><#if priorytet?has_content> (${priorytet.label})</#if></#if></#macro>
<#if !monity??>
<p><a href="${r}/index?monityWlaczone=true">Pokaż aktualne monity</a></p>
<#elseif !monity.saMonity>
<p>Brak aktualnych monitów.</p>
<#else>
<h2>Aktualne monity</h2>
<#if monity.dzialaniaEtapyDTO?has_content><h3>Etapy działań</h3><table border="1"><tr><th>Data</th><th>Uwaga</th><th>Monit</th></tr>
<#list monity.dzialaniaEtapyDTO as e><tr><td>${(e.data)!''}</td><td>${e.uwaga!''}</td><td><@monit id=e.monitId!"" priorytet=e.monitPriorytet!""/></td></tr></#list></table></#if>
<#if monity.korespondencje?has_content><h3>Korespondencja</h3><table border="1"><tr><th>Data</th><th>Numer</th><th>Nadawca</th><th>Odbiorca</th><th>Monit</th></tr>
<#list monity.korespondencje as k><tr><td>${(k.data)!''}</td><td>${k.numer!''}</td><td>${k.nadawca!''}</td><td>${k.odbiorca!''}</td><td><@monit id=(k.monit.id)!"" priorytet=(k.monit.priorytet)!""/></td></tr></#list></table></#if>
<#if monity.notatki?has_content><h3>Notatki</h3><table border="1"><tr><th>Data</th><th>Tytuł</th><th>Monit</th></tr>
<#list monity.notatki as n><tr><td>${(n.data)!''}</td><td>${n.tytul!''}</td><td><@monit id=(n.monit.id)!"" priorytet=(n.monit.priorytet)!""/></td></tr></#list></table></#if>
<#if monity.monitoringDzialaniaDTO?has_content><h3>Czynności monitoringu</h3><table border="1"><tr><th>Data</th><th>Forma</th><th>Uwaga</th><th>Monit</th></tr>
<#list monity.monitoringDzialaniaDTO as m><tr><td>${(m.data)!''}</td><td>${(m.forma)!''}</td><td>${m.uwaga!''}</td><td><@monit id=m.monitId!"" priorytet=m.monitPriorytet!""/></td></tr></#list></table></#if>
<#if monity.postepowaniaEtapyDTO?has_content><h3>Etapy postępowań</h3><table border="1"><tr><th>Data</th><th>Czynność</th><th>Uwaga</th><th>Monit</th></tr>
<#list monity.postepowaniaEtapyDTO as p><tr><td>${(p.data)!''}</td><td>${(p.czynnosc)!''}</td><td>${p.uwaga!''}</td><td><@monit id=p.monitId!"" priorytet=p.monitPriorytet!""/></td></tr></#list></table></#if>
<#if monity.spotkania?has_content><h3>Spotkania</h3><table border="1"><tr><th>Data planowana</th><th>Typ</th><th>Monit</th></tr>
<#list monity.spotkania as s><tr><td>${(s.dataPlanowana)!''}</td><td>${(s.typ.label)!''}</td><td><@monit id=(s.monit.id)!"" priorytet=(s.monit.priorytet)!""/></td></tr></#list></table></#if>
<#if monity.programyResocjalizacyjne?has_content><h3>Programy korekcyjno-edukacyjne i psychologiczno-terapeutyczne</h3><table border="1"><tr><th>Osoba</th><th>Program</th><th>Monity</th></tr>
<#list monity.programyResocjalizacyjne as p><tr><td>${(p.osoba.nazwiskoImie)!''}</td><td>${(p.typProgramu.label)!''}</td><td><#list p.monity as t>${t}<#sep><br></#list></td></tr></#list></table></#if>
</#if>
</@l.strona>
