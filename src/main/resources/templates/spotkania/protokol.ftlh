<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign sid = spotkanie.id?c>
<@l.strona tytul="Protokół spotkania z dnia " + (spotkanie.dataPlanowana!"")>
<form method="post" action="${r}/spotkania/${sid}/protokol<#if idOsoby??>?osoba=${idOsoby?c}</#if>">
  <@l.csrf/>
  <#-- Sent empty for a new protocol too, so the meeting's {id} of the URL is not bound as the protocol's id. -->
  <input type="hidden" name="id" value="${(protokolSpotkania.id?c)!}">
  <@l.pole "protokolSpotkania.numer" "Numer protokołu"/>
  <button type="submit">Zapisz</button>
</form>
<#if protokolSpotkania.id??><p><a href="${r}/spotkania/${sid}/protokol/${protokolSpotkania.id?c}/usun" onclick="return confirm('Usunąć protokół?')">Usuń protokół</a></p></#if>
<p><a href="${r}/spotkania/${sid}/panel?osoba=${(idOsoby?c)!}">Panel spotkania</a></p>
</@l.strona>
