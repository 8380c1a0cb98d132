<#import "/layout.ftlh" as l>
<@l.strona tytul="Jednostka organizacyjna">
<#assign r = rc.contextPath + "/spring">
<form method="post" action="${r}/podjednostki<#if podjednostka.id??>/${podjednostka.id?c}</#if>">
<@l.csrf/>
<@l.pole "podjednostka.nazwa" "Nazwa"/>
<button type="submit">Zapisz</button> <a href="${r}/podjednostki/lista">Powrót</a>
</form>
</@l.strona>
