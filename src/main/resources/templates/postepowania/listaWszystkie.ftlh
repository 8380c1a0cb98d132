<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#include "/postepowania/_wspolne.ftlh">
<@l.strona tytul="Postępowania przed procedurą">
<form method="get" action="${r}/postepowania/lista">
  <label>Pokaż <select name="filtr"><#list filtrOpcje as f><option value="${f}"<#if f == filtr> selected</#if>>${f.label}</option></#list></select></label>
  <button type="submit">Filtruj</button>
</form>
<@tabela true/>
</@l.strona>
