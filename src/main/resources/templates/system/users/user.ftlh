<#import "/layout.ftlh" as l>
<#import "_pola.ftlh" as u>
<@l.strona tytul="Użytkownik">
<#assign r = rc.contextPath + "/spring">
<form method="post" action="${r}/users/${user.id?c}">
<@l.csrf/>
<@u.daneUzytkownika/>
<p><label><input type="checkbox" name="zmianaHasla" value="true"<#if user.zmianaHasla> checked</#if>> ustaw nowe hasło</label><input type="hidden" name="_zmianaHasla" value="on"></p>
<@u.haslo/>
<button type="submit">Zapisz</button> <a href="${r}/users/lista">Anuluj</a>
</form>
</@l.strona>
