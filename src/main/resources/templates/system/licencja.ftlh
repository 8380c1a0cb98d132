<#import "/layout.ftlh" as l>
<@l.strona tytul="Dane licencji">
<#assign d = uzytkownik.daneLicencji!{}>
<p>Jednostka: ${uzytkownik.nazwa!''}</p>
<form method="post" action="${rc.contextPath}/spring/licencja">
<@l.csrf/>
<@l.pole "uzytkownik.nip" "NIP"/>
<p><label>Login <input type="text" name="daneLicencji.login" value="${d.login!''}"></label></p>
<p><label>Hasło <input type="password" name="daneLicencji.haslo" value=""></label></p>
<p><label>Numer licencji <input type="text" name="daneLicencji.numer" value="${d.numer!''}"></label></p>
<button type="submit">Zapisz i pobierz licencję</button>
</form>
</@l.strona>
