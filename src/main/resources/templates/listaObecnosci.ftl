<#ftl output_format="HTML">
<#-- Attendance list of a meeting: spotkanie (Spotkanie) + the global print variables when given. -->
<!DOCTYPE html><html lang="pl"><head><meta charset="UTF-8"><title>Lista obecności</title></head><body>
<p>${(jednostka.nazwa)!''}<#if jednostkaMiejscowosc?has_content>, ${jednostkaMiejscowosc}</#if></p>
<h2>Lista obecności</h2>
<p>${(spotkanie.typ.label)!'spotkanie'} <#if spotkanie.zespol??>${spotkanie.zespol.nazwa!''}<#elseif spotkanie.typZespolu??>${spotkanie.typZespolu.dopelniacz}</#if>
  w dniu ${spotkanie.dataSpotkania!spotkanie.dataPlanowana!''}<#if spotkanie.godzinaPlanowana??>, godz. ${spotkanie.godzinaPlanowana}</#if></p>
<h3>Członkowie zespołu / grupy</h3>
<table border="1" cellspacing="0" cellpadding="4">
<tr><th>Lp.</th><th>Imię i nazwisko</th><th>Funkcja</th><th>Instytucja</th><th>Podpis</th></tr>
<#list spotkanie.pracownicy as p>
<tr><td>${p?counter}</td><td>${p.imieNazwisko}</td><td>${p.funkcja!''}</td><td><#if p.instytucje?has_content>${p.instytucje?last.nazwa!''}</#if></td><td style="width:12em"></td></tr>
</#list>
</table>
<#if spotkanie.goscie?has_content>
<h3>Osoby zaproszone</h3>
<table border="1" cellspacing="0" cellpadding="4">
<tr><th>Lp.</th><th>Imię i nazwisko</th><th>Podpis</th></tr>
<#list spotkanie.goscie as o>
<tr><td>${o?counter}</td><td>${o.imieNazwisko}</td><td style="width:12em"></td></tr>
</#list>
</table>
</#if>
</body></html>
