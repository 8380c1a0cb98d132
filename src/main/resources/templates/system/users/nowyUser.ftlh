<#import "/layout.ftlh" as l>
<#import "_pola.ftlh" as u>
<@l.strona tytul="Nowy użytkownik">
<#assign r = rc.contextPath + "/spring">
<form method="post" action="${r}/users">
<@l.csrf/>
<#if pracownicyBezUprawnienDoAplikacji??>
<p><label>Pracownik <select name="id" id="pracownik" onchange="wczytaj(this.value)"><option value="">(nowy pracownik)</option>
<#list pracownicyBezUprawnienDoAplikacji as p><option value="${p.id?c}"<#if (user.id!0) == p.id> selected</#if>>${p.nazwiskoImieFunkcja}</option></#list>
</select></label></p>
<#elseif user.id??><input type="hidden" name="id" value="${user.id?c}">
</#if>
<@u.daneUzytkownika/>
<@u.haslo/>
<button type="submit">Zapisz</button> <a href="${r}/users/lista">Anuluj</a>
</form>
<script>
function wczytaj(id) {
  if (!id) return;
  fetch('${r}/users/danePracownika?userId=' + id).then(function (o) { return o.json(); }).then(function (p) {
    ['imie', 'nazwisko', 'funkcja'].forEach(function (n) { document.getElementsByName(n)[0].value = p[n] || ''; });
  });
}
</script>
</@l.strona>
