<#import "/layout.ftlh" as l>
<@l.strona tytul="Wybór zespołu interdyscyplinarnego">
<#if listaZespolow?has_content>
<form method="post" action="${rc.contextPath}/spring/wyborZI">
  <@l.csrf/>
  <label>Zespół <select name="id"><#list listaZespolow as z><option value="${z.id?c}"<#if Z_I?? && (Z_I.id!0) == z.id> selected</#if>>${z.nazwa!''}</option></#list></select></label>
  <button type="submit">Wybierz</button>
</form>
<#else>
<p>Brak zespołów interdyscyplinarnych. Proszę utworzyć zespół (<a href="${rc.contextPath}/spring/zespoly">Zespoły</a>).</p>
</#if>
</@l.strona>
