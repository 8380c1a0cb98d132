<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign q = "">
<@l.strona tytul="Procedury">
<form method="get" action="${r}/procedury/lista">
  <label>Pokaż <select name="filtr"><#list filtrOpcje as f><option value="${f}"<#if f == filtr> selected</#if>>${f.label}</option></#list></select></label>
  <button type="submit">Filtruj</button>
</form>
<#include "/procedury/tabela.ftlh">
</@l.strona>
