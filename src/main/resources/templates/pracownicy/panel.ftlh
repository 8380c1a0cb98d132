<#import "/layout.ftlh" as l>
<@l.strona tytul="Panel pracownika: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<#if pracownik.czyArchiwum><p>Osoba w archiwum.</p></#if>
<ul>
  <li><a href="${p}">Dane pracownika</a></li>
  <li><a href="${p}/instytucje">Reprezentowane instytucje</a></li>
  <li><a href="${p}/zespoly">Zespoły i grupy</a></li>
  <li><a href="${p}/procedury">Koordynowane procedury</a></li>
  <li><a href="${p}/czynnosci">Wszystkie czynności</a></li>
  <li><a href="${p}/wykaz/dzialania">Wykaz działań</a></li>
  <li><a href="${p}/wykaz/spotkania">Wykaz spotkań</a></li>
  <li><a href="${p}/wykaz/procedury">Wykaz procedur</a></li>
  <li><a href="${p}?metoda=<#if pracownik.czyArchiwum>z_archiwum">Przywróć z archiwum<#else>do_archiwum">Przenieś do archiwum</#if></a></li>
  <li><a href="${p}?metoda=usun">Usuń</a></li>
</ul>
</@l.strona>
