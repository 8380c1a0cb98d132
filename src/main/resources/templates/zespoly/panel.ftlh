<#import "/layout.ftlh" as l>
<@l.strona tytul="Panel zespołu / grupy: " + (zespol.nazwa!'')>
<#assign r = rc.contextPath + "/spring">
<#assign id = zespol.id?c>
<p>Typ: ${(zespol.typ.label)!''}. Od ${zespol.dataOd!'-'} do ${zespol.dataDo!'-'}.</p>
<p>Przewodniczący: ${(zespol.przewodniczacy.imieNazwisko)!'-'}; zastępca: ${(zespol.zastepcaPrzewodniczacego.imieNazwisko)!'-'}; sekretarz: ${(zespol.sekretarz.imieNazwisko)!'-'}</p>
<#if zespol.opis??><p>${zespol.opis}</p></#if>
<ul>
  <li><a href="${r}/zespoly/${id}">Dane zespołu / grupy</a></li>
  <li><a href="${r}/zespoly/${id}/czlonkowie">Członkowie (${zespol.czlonkowie?size})</a></li>
  <li><a href="${r}/zespoly/${id}/usun">Usuń</a></li>
</ul>
</@l.strona>
