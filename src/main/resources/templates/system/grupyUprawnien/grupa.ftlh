<#import "/layout.ftlh" as l>
<@l.strona tytul="Grupa uprawnień">
<#assign r = rc.contextPath + "/spring">
<#assign wybrane = []><#list grupa.uprawnienia as u><#assign wybrane += [u.name()]></#list>
<form method="post" action="${r}/grupy<#if grupa.id??>/${grupa.id?c}</#if>">
<@l.csrf/>
<@l.pole "grupa.nazwa" "Nazwa"/>
<#list mapaRol as kategoria, role>
<fieldset><legend>${kategoria}</legend>
<#list role as rola><label><input type="checkbox" name="uprawnienia" value="${rola.name()}"<#if wybrane?seq_contains(rola.name())> checked</#if>> ${rola.name()} (${rola.label})</label><br></#list>
</fieldset>
</#list>
<input type="hidden" name="_uprawnienia" value="on">
<button type="submit">Zapisz</button> <a href="${r}/grupy">Powrót</a>
</form>
</@l.strona>
