<#import "/layout.ftlh" as l>
<@l.strona tytul="Dane zespołu / grupy">
<#assign r = rc.contextPath + "/spring">
<#assign typy = {"ZI": "zespół interdyscyplinarny", "GDP": "grupa diagnostyczno-pomocowa", "GR": "grupa robocza"}>
<form method="post" action="${r}/zespoly<#if zespol.id??>/${zespol.id?c}</#if>">
<@l.csrf/>
<@l.pole "zespol.nazwa" "Nazwa"/>
<p><label>Typ <select name="typ">
<#list typy as k, v><option value="${k}"<#if zespol.typ?? && zespol.typ == k> selected</#if>>${v}</option></#list>
</select></label></p>
<p><label>Od <input type="date" name="dataOd" value="${zespol.dataOd!''}"></label> <label>Do <input type="date" name="dataDo" value="${zespol.dataDo!''}"></label></p>
<p><label>Opis <textarea name="opis">${zespol.opis!''}</textarea></label></p>
<button type="submit">Zapisz</button> <a href="${r}/zespoly">Anuluj</a>
</form>
</@l.strona>
