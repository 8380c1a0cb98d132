<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Środowiska domowe (rodziny)">
<p><a href="${r}/osoby?typFormularza=lISTA_OSOB">Lista osób</a> | <a href="${r}/rodziny/nowa">Nowa rodzina</a></p>
<table>
  <tr><th>Nr kartoteki</th><th>Rodzina</th><th>Liczba osób</th><th></th></tr>
  <#list listaRodzin as rodzina>
  <tr>
    <td>${rodzina.nrKartoteki!}</td>
    <td><a href="${r}/rodziny/${rodzina.id?c}/panel">${rodzina.nazwa}</a></td>
    <td>${rodzina.rodzinaOsoby?size}</td>
    <td><a href="${r}/rodziny/usun?idRodziny=${rodzina.id?c}" onclick="return confirm('Usunąć rodzinę?')">Usuń</a></td>
  </tr>
  <#else>
  <tr><td colspan="4">Brak rodzin.</td></tr>
  </#list>
</table>
</@l.strona>
