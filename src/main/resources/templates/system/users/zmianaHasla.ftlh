<#import "/layout.ftlh" as l>
<@l.strona tytul="Zmiana hasła">
<p>${zmianaHasla.imie!''} ${zmianaHasla.nazwisko!''}</p>
<form method="post" action="${rc.contextPath}/spring/users/zmianaHasla">
<@l.csrf/>
<p><label>Dotychczasowe hasło <input type="password" name="hasloDotychczasowe"></label></p>
<p><label>Nowe hasło <input type="password" name="hasloNowe"></label></p>
<p><label>Potwierdzenie nowego hasła <input type="password" name="hasloNowePotwierdzenie"></label></p>
<button type="submit">Zmień hasło</button>
</form>
</@l.strona>
