<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Procedury">
<p><a href="${r}/procedury?widok=rozpoczete">Rozpoczęte</a> | <a href="${r}/procedury?widok=zakonczone">Zakończone</a> |
  <a href="${r}/procedury?widok=wszystkie">Wszystkie</a> | <a href="${r}/procedury?widok=nieprzydzielone">Bez koordynatora</a> |
  <a href="${r}/procedury/lista">Lista z filtrem</a></p>
<table border="1">
  <tr><th>Procedura</th><th>Data rozpoczęcia</th><th>Data zakończenia</th><th>Koordynator</th><th>Osoba doznająca przemocy</th><th></th></tr>
  <#list procedury as p>
  <tr><td>${p.numer!}</td><td>${(p.dataRozpoczecia)!}</td><td>${(p.dataZakonczenia)!}</td><td>${(p.koordynator.imieNazwisko)!}</td>
    <td>${(p.pokrzywdzona.imieNazwisko)!}</td><td><a href="${r}/procedury/${p.id?c}/panel">Panel</a></td></tr>
  <#else>
  <tr><td colspan="6">Brak procedur.</td></tr>
  </#list>
</table>
</@l.strona>
