<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Spotkania">
<p><a href="${r}/spotkania?widok=nowe">Nowe spotkanie</a> | <a href="${r}/szablony/wydrukZSzablonu">Wydruk listy spotkań wg szablonu</a></p>
<table border="1">
  <tr><th>Data planowana</th><th>Godzina</th><th>Data spotkania</th><th>Rodzaj</th><th>Status</th><th>Zespół</th><th></th></tr>
  <#list spotkania?sort_by("id")?reverse as s>
  <#assign sid = s.id?c>
  <tr><td>${(s.dataPlanowana)!}</td><td>${(s.godzinaPlanowana)!}</td><td>${(s.dataSpotkania)!}</td>
    <td>${(s.typ.label)!}</td><td>${(s.status.label)!}</td><td>${(s.zespol.nazwa)!}</td>
    <td><a href="${r}/spotkania/${sid}/panel">Panel</a> | <a href="${r}/spotkania/${sid}">Edytuj</a> |
      <a href="${r}/spotkania/${sid}/wydruk/listaObecnosci" target="_blank">Lista obecności</a> |
      <a href="${r}/spotkania/${sid}?metoda=usun" onclick="return confirm('Usunąć spotkanie?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="7">Brak spotkań.</td></tr>
  </#list>
</table>
</@l.strona>
