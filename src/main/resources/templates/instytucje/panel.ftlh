<#import "/layout.ftlh" as l>
<@l.strona tytul="Panel instytucji: " + (instytucja.nazwa!'')>
<#assign r = rc.contextPath + "/spring">
<#assign id = instytucja.id?c>
<#assign zPracownika = ""><#if pracownik??><#assign zPracownika = "?idPracownika=" + pracownik?c></#if>
<p>Typ: ${(instytucja.typ.label)!''}</p>
<p>Adres: <#if instytucja.adres??>${instytucja.adres.daneAdresowe?filter(x -> x?has_content)?join(", ")}</#if></p>
<p>Telefony: <#list instytucja.telefony as t><#if t?? && t.numer??>${t.numer}<#if t.uwagi??> (${t.uwagi})</#if><#sep>, </#if></#list></p>
<p>E-mail: <#list instytucja.emaile as e><#if e?? && e.adres??>${e.adres}<#sep>, </#if></#list></p>
<ul>
  <li><a href="${r}/instytucje/${id}${zPracownika}">Dane instytucji</a></li>
  <li><a href="${r}/instytucje/${id}/pracownicy">Pracownicy instytucji (${instytucja.pracownicy?size})</a></li>
  <li><a href="${r}/instytucje/${id}/usun">Usuń instytucję</a></li>
  <#if pracownik??><li><a href="${r}/pracownicy/${pracownik?c}/instytucje">Instytucje pracownika</a></li></#if>
</ul>
</@l.strona>
