<#-- The query's form (also a fragment of /zapytanieSQL/wypelnijDaneZapytania and /wykonajZapytanie). -->
<#import "/layout.ftlh" as l>
<#if !(wStronie??)><@l.komunikaty/></#if>
<#if wynik?? && !(note??) && !(error??)><p><a href="${rc.contextPath}/spring/zapytanieSQL/pokazWyniki" target="_blank">Pokaż wynik zapytania<#if zapytanie??> "${zapytanie.tytul!''}"</#if></a></p></#if>
<form method="post" action="${rc.contextPath}/spring/zapytanieSQL">
  <@l.csrf/>
  <#if zapytanieSQL.id??><input type="hidden" name="id" value="${zapytanieSQL.id?c}"></#if>
  <@l.pole "zapytanieSQL.tytul" "Tytuł"/>
  <@l.pole "zapytanieSQL.kod" "Kod"/>
  <p><label>Składnia <select name="skladnia"><#list ["SQL", "HQL"] as s><option value="${s}"<#if (zapytanieSQL.skladnia!'SQL')?string == s> selected</#if>>${s}</option></#list></select></label></p>
  <p><label>Treść<br><textarea name="tresc" rows="8" cols="100">${zapytanieSQL.tresc!''}</textarea></label></p>
  <button type="submit">Zapisz</button>
  <button type="submit" formaction="${rc.contextPath}/spring/zapytanieSQL/wykonajZapytanie" onclick="return wykonaj(this)">Wykonaj</button>
</form>
