<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring/importSPomost">
<@l.strona tytul="Import z bazy POMOST „S”">
<p>Kroki importu, w tej kolejności (każdy krok czyta bazę POMOST „S” i zapisuje dane w programie):</p>
<ol>
  <li><a href="${r}/listaPracownikow">Pracownicy</a></li>
  <li><a href="${r}/listaOsob">Osoby i ich powiązania</a></li>
  <li><a href="${r}/listaOsobPrzeciwdzialajacychPrzemocy">Osoby przeciwdziałające przemocy</a></li>
  <li><a href="${r}/listaRodzin">Rodziny</a></li>
  <li><a href="${r}/listaKartV20150120">Karty A (wzór z 2015-01-20)</a></li>
  <li><a href="${r}/listaKartV20230906">Karty A (wzór z 2023-09-06)</a></li>
  <li><a href="${r}/zakonczeniaSpraw">Zakończenia spraw</a></li>
  <li><a href="${r}/koordynatorzyProcedur">Koordynatorzy procedur</a></li>
</ol>
</@l.strona>
