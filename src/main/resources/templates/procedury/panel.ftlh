<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign p = proceduraDTO>
<#macro osoby lista><#list lista![] as o>${o.imieNazwisko}<#sep>, </#list></#macro>
<@l.strona tytul="Panel procedury">
<#include "/procedury/menu.ftlh">
<table border="1">
  <tr><th>Numer</th><td>${p.label}</td></tr>
  <tr><th>Data rozpoczęcia</th><td>${(p.dataRozpoczecia)!}</td></tr>
  <tr><th>Data zakończenia</th><td>${(p.dataZakonczenia)!}</td></tr>
  <tr><th>Podmiot inicjujący</th><td>${(p.podmiotInicjujacy.nazwa)!} ${(p.podmiotInicjujacyTyp.label)!}</td></tr>
  <tr><th>Zakładający</th><td>${(p.zakladajacy.imieNazwiskoFunkcja)!}</td></tr>
  <tr><th>Koordynator</th><td>${(p.koordynator.imieNazwiskoFunkcja)!"nie wskazano"}</td></tr>
  <tr><th>Grupa diagnostyczno-pomocowa</th><td><#if p.czyPowolanoGrupe>${(p.grupaZespol.nazwa)!} <#list p.pracownicyGrupyZespolu![] as pr>${pr.imieNazwisko}<#sep>, </#list><#if p.dataPowolaniaGrupy??> (powołana ${p.dataPowolaniaGrupy})</#if><#else>nie powołano</#if></td></tr>
  <tr><th>Osoby doznające przemocy</th><td><@osoby p.ofiary/></td></tr>
  <tr><th>Osoby stosujące przemoc</th><td><@osoby p.sprawcy/></td></tr>
  <tr><th>Świadkowie</th><td><@osoby p.swiadkowie/></td></tr>
  <tr><th>Karty</th><td><#list p.karty![] as k>${k.typ!} ${(k.dataWplyniecia)!}<#sep>, </#list></td></tr>
  <tr><th>Protokół końcowy</th><td><#if p.protokolKoncowy??>${p.protokolKoncowy.numer!} z dnia ${(p.protokolKoncowy.dataUtworzenia)!}<#else>brak</#if></td></tr>
</table>
<#-- deleting returns to a person's procedures: the one the user came from, else the first victim -->
<#assign usunOsoba = (osoba.id)!((p.ofiary![])?has_content?then(p.ofiary[0].id, ""))>
<#if usunOsoba?has_content><p><a href="${pbaza}/usun?osoba=${usunOsoba?c}" onclick="return confirm('Usunąć procedurę?')">Usuń procedurę</a></p></#if>
</@l.strona>
