<#import "/layout.ftlh" as l>
<#assign formularz = (rc.queryString!'')?contains("widok=formularz")>
<@l.strona tytul="Zespoły i grupy: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<p><a href="${p}/panel">Panel pracownika</a> | <a href="${p}/zespoly">Zespoły pracownika</a></p>
<#if formularz>
<#if !zespoly?has_content><p>Brak zespołów, do których można dołączyć.</p><#else>
<form method="post" action="${p}/zespoly">
  <@l.csrf/>
  <label>Dołącz do zespołu / grupy <select name="zespol">
  <#list zespoly as z><option value="${z.id?c}">${z.nazwa!''} (${(z.typ.label)!''})</option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
</#if>
<#else>
<ul>
  <#list zespoly as z>
  <li><a href="${r}/zespoly/${z.id?c}/panel">${z.nazwa!''}</a> (${(z.typ.label)!''}) <a href="${p}/zespoly/${z.id?c}?metoda=usun">Odłącz</a></li>
  <#else>
  <li>Brak zespołów.</li>
  </#list>
</ul>
<p><a href="${p}/zespoly?widok=formularz">Dołącz do zespołu / grupy</a></p>
</#if>
</@l.strona>
