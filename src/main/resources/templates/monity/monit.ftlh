<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Monit">
<#include "/monity/dotyczy.ftlh">
<@c.formularzMonitu akcja=r + "/monity/" + monit.id?c/>
<p><a href="${r}/monity/${monit.id?c}/usun" onclick="return confirm('Usunąć monit?')">Usuń monit</a> |
  <a href="${r}/index?monityWlaczone=true">Aktualne monity</a></p>
</@l.strona>
