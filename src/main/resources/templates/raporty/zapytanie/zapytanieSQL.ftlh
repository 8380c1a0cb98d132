<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<@l.strona tytul="Zapytania SQL">
<#assign r = rc.contextPath + "/spring">
<@spring.bind "zapytanieSQL"/><#list spring.status.errorMessages as blad><p class="error">${blad}</p></#list>
<table border="1">
<tr><th>Tytuł</th><th>Kod</th><th>Składnia</th><th></th></tr>
<#list zapisaneZapytaniaSQL as z>
<tr><td>${z.tytul!''}</td><td>${z.kod!''}</td><td>${(z.skladnia.label)!''}</td>
<td><a href="${r}/zapytanieSQL/wypelnijDaneZapytania/${z.id?c}" onclick="return wczytaj(this.href)">Otwórz</a> <a href="${r}/zapytanieSQL/usun/${z.id?c}">Usuń</a></td></tr>
<#else>
<tr><td colspan="4">Brak zapisanych zapytań</td></tr>
</#list>
</table>
<p><a href="${r}/zapytanieSQL/wypelnijDaneZapytania" onclick="return wczytaj(this.href)">Nowe zapytanie</a></p>
<#assign wStronie = true>
<div id="zapytanie"><#include "zapytanieSQL_ajax.ftlh"></div>
<script>
// The form and the result of running a query are fragments put in place of the current one.
function wczytaj(url, opcje) {
  fetch(url, opcje).then(function (o) { return o.text(); }).then(function (t) { document.getElementById('zapytanie').innerHTML = t; });
  return false;
}
function wykonaj(przycisk) {
  return wczytaj(przycisk.formAction, {method: 'POST', body: new FormData(przycisk.form)});
}
</script>
</@l.strona>
