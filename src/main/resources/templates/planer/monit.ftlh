<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Planer - monit">
<#include "/monity/dotyczy.ftlh">
<@c.formularzMonitu akcja=r + "/monityView/" + monit.id?c/>
<p><a href="${r}/monityView/${monit.id?c}/usun" onclick="return confirm('Usunąć monit?')">Usuń monit</a> |
  <a href="${r}/index?monityWlaczone=true">Aktualne monity</a></p>
</@l.strona>
