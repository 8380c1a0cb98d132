<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign s = spotkanie>
<#assign sid = s.id?c>
<#assign oid = (osoba.id?c)!"">
<#-- The sub-screens keep the person and the meeting for their breadcrumbs. -->
<#assign q = "idOsoby=" + oid + "&idSpotkania=" + sid>
<@l.strona tytul="Panel spotkania">
<#if osoba??><p>Osoba: <a href="${r}/osoby/${oid}/panel">${osoba.imieNazwisko}</a></p></#if>
<table border="1">
  <tr><th>Data planowana</th><td>${(s.dataPlanowana)!} ${(s.godzinaPlanowana)!}</td></tr>
  <tr><th>Data spotkania</th><td>${(s.dataSpotkania)!}</td></tr>
  <tr><th>Rodzaj</th><td>${(s.typSpotkania.label)!}</td></tr>
  <tr><th>Status</th><td>${(s.statusSpotkania.label)!}</td></tr>
  <tr><th>Spotkanie</th><td>${(s.typZespolu.label)!}</td></tr>
  <tr><th>Pracownicy</th><td><#list s.pracownicyDTO![] as p>${p.nazwiskoImieFunkcja}<#sep><br></#list></td></tr>
  <tr><th>Osoby</th><td><#list s.goscie![] as o>${o.nazwiskoImie}<#sep><br></#list></td></tr>
  <tr><th>Procedury</th><td><#list s.proceduryDTO![] as p>${p.label}<#sep><br></#list></td></tr>
  <tr><th>Działania</th><td><#list s.dzialania![] as d>${(d.typ.label)!}<#sep><br></#list></td></tr>
</table>
<ul>
  <li><a href="${r}/spotkania/${sid}/dane?osoba=${oid}">Dane spotkania</a> (<a href="${r}/spotkania/${sid}">wszystkie pola</a>)</li>
  <li><a href="${r}/spotkania/${sid}/grupa?${q}">Pracownicy (grupa diagnostyczno-pomocowa)</a></li>
  <li><a href="${r}/spotkania/${sid}/uczestnicy?${q}">Osoby uczestniczące</a></li>
  <li><a href="${r}/spotkania/${sid}/procedury?${q}">Procedury omawiane na spotkaniu</a></li>
  <li><a href="${r}/spotkania/${sid}/protokol?${q}">Protokół spotkania</a></li>
  <li><a href="${r}/dzialania/lista?spotkanie=${sid}&osoba=${oid}">Działania (plan pomocy)</a></li>
  <li><a href="${r}/spotkania/${sid}/zalacznik?idOsoby=${oid}">Załączniki</a></li>
  <li><a href="${r}/spotkania/${sid}/monit?idOsoby=${oid}">Nowy monit</a> (monit zapisany: w danych spotkania)</li>
  <li><a href="${r}/spotkania/${sid}/wydruk/listaObecnosci" target="_blank">Lista obecności</a> (wydruk wg szablonu: w danych spotkania)</li>
</ul>
<p><a href="${r}/spotkania">Lista spotkań</a></p>
</@l.strona>
