<#import "/layout.ftlh" as l>
<@l.strona tytul="Autonumeracja">
<#assign r = rc.contextPath + "/spring">
<p>Obiekt: ${(autonumeracja.obiekt.nazwa)!''}</p>
<form method="post" action="${r}/autonumeracja/${autonumeracja.id?c}">
<@l.csrf/>
<p><label><input type="checkbox" name="aktywna" value="true"<#if autonumeracja.aktywna> checked</#if>> aktywna</label><input type="hidden" name="_aktywna" value="on"></p>
<@l.pole "autonumeracja.schemat" "Schemat (np. $auto/$rok)"/>
<#if schematError??><p class="error">${schematError}</p></#if>
<@l.pole "autonumeracja.numer" "Ostatni nadany numer"/>
<#if numerError??><p class="error">${numerError}</p></#if>
<button type="submit">Zapisz</button> <a href="${r}/autonumeracje">Powrót</a>
</form>
</@l.strona>
