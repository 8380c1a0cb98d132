<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign o = osoba.id?c>
<@l.strona tytul="Karty: ${osoba.imieNazwisko!}">
<p>Nowa karta (wersja 2023-09-06):
<#list ["a", "b", "c", "d"] as t><a href="${r}/karty/v20230906/${t}/nowa?osoba=${o}">${t?upper_case}</a> </#list>
| (wersja 2015-01-20):
<#list ["a", "b", "c", "d"] as t><a href="${r}/karty/v20150120/${t}/nowa?osoba=${o}">${t?upper_case}</a> </#list>
| (edytor ogólny 2015-01-20):
<#list ["A", "B", "C", "D"] as t><a href="${r}/karty/${t}/nowa?osoba=${o}">${t}</a> </#list></p>
<#list proceduryDTO as p>
<h2>Procedura ${p.numer!}<#if p.dataRozpoczecia??> z dnia ${p.dataRozpoczecia}</#if><#if p.dataZakonczenia??>, zakończona ${p.dataZakonczenia}</#if><#if p.protokolKoncowy??> (protokół końcowy ${p.protokolKoncowy.numer!})</#if></h2>
<table border="1">
  <tr><th>Karta</th><th>Wersja</th><th>Nr sprawy</th><th>Data wypełnienia</th><th>Data wpływu</th><th></th></tr>
  <#list p.karty as k>
  <#assign w = (k.wersja == "V_20150120")?then("v20150120", "v20230906")>
  <tr><td>${k.typ}</td><td>${w?substring(1)}</td><td>${k.nrSprawy!}</td><td>${k.dataWypelnienia!}</td><td>${k.dataWplyniecia!}</td>
    <td><a href="${r}/karty/${w}/${k.typ?lower_case}/${k.id?c}?osoba=${o}">metryczka</a>
      | <a href="${r}/karty/${w}/${k.typ?lower_case}/xml/${k.id?c}?osoba=${o}">treść</a>
      <#if w == "v20150120">| <a href="${r}/karty/v20150120/${k.id?c}/wydruk?osoba=${o}">wydruk</a>
      <#else>| <a href="${r}/karty/v20230906/wydruk/${k.typ?lower_case}/${k.id?c}">wydruk PDF</a></#if>
      | <a href="${r}/karty/${k.id?c}/usun?osoba=${o}">usuń</a></td></tr>
  </#list>
</table>
<#else>
<p>Brak kart.</p>
</#list>
<#if wydruk?? && wydruk?is_string>
<h2>Wydruk karty</h2>
<div class="wydruk">${wydruk?no_esc}</div>
</#if>
<p><a href="${r}/osoby/${o}/panel">Panel osoby</a></p>
</@l.strona>
