<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign d = monit.monitoringDzialanie>
<#assign oid = ((osoba.id)!d.monitoring.sprawca.id)?c>
<@l.strona tytul="Monit dotyczący działania monitoringu z dnia " + (d.data!"")>
<@c.formularzMonitu akcja=r + "/monity?osoba=" + oid/>
<p><a href="${r}/monitoring/lista?osoba=${oid}">Lista monitoringu</a></p>
</@l.strona>
