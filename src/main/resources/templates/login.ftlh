<#import "/layout.ftlh" as l>
<!DOCTYPE html>
<html lang="pl">
<head><meta charset="UTF-8"><title>Niebieska Karta - logowanie</title></head>
<body>
<h1>Niebieska Karta</h1>
<@l.komunikaty/>
<#if RequestParameters.error??><p class="error">Błędny login lub hasło.</p></#if>
<#if RequestParameters.logout??><p>Wylogowano.</p></#if>
<form method="post" action="${rc.contextPath}/spring/login">
  <label>Login <input type="text" name="username" autofocus></label>
  <label>Hasło <input type="password" name="password"></label>
  <@l.csrf/>
  <button type="submit">Zaloguj</button>
</form>
</body>
</html>
