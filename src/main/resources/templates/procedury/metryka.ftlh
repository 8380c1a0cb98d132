<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign operacje = {"ROZPOCZECIE": "rozpoczęcie", "DODANIE": "dodanie", "AKTUALIZACJA": "aktualizacja", "USUNIECIE": "usunięcie"}>
<@l.strona tytul="Metryczka procedury">
<#include "/procedury/menu.ftlh">
<table border="1">
  <tr><th>Data</th><th>Obiekt</th><th>Operacja</th><th>Opis</th><th>Pracownik</th></tr>
  <#list (procedura.metryka.wpisy)![] as w>
  <tr><td>${(w.data?string?replace("T", " ")[0..*16])!}</td><td>${w.obiekt!}</td><td>${(operacje[w.operacja?string])!}</td><td>${w.opis!}</td><td>${(w.pracownik.imieNazwisko)!}</td></tr>
  <#else>
  <tr><td colspan="5">Brak wpisów.</td></tr>
  </#list>
</table>
</@l.strona>
