<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign e = monit.dzialanieEtap!etap!dzialanieEtap>
<#assign qId = "osobaId=" + ((osobaId?c)!"") + "&spotkanieId=" + ((spotkanieId?c)!"")>
<#assign baza = r + "/dzialania/" + e.dzialanie.id?c + "/etapy/" + e.id?c + "/monity">
<@l.strona tytul="Monit dotyczący etapu działania">
<p>Działanie: ${(e.dzialanie.typ.label)!}, etap z dnia ${(e.data)!} ${(e.status)!}</p>
<@c.formularzMonitu akcja=baza + ((monit.id??)?then("/" + (monit.id?c)!"", "")) + "?" + qId/>
<#if monit.id??><p><a href="${baza}/${monit.id?c}/usun?${qId}" onclick="return confirm('Usunąć monit?')">Usuń monit</a></p></#if>
<p><a href="${r}/dzialania/lista?osoba=${(osobaId?c)!}&spotkanie=${(spotkanieId?c)!}">Plan pomocy</a></p>
</@l.strona>
