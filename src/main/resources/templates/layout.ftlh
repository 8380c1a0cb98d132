<#-- Shared layout of every screen: menu of the main lists, breadcrumbs, messages. -->
<#import "/spring.ftl" as spring>
<#macro strona tytul="">
<!DOCTYPE html>
<html lang="pl">
<head><meta charset="UTF-8"><title>Niebieska Karta<#if tytul?has_content> - ${tytul}</#if></title></head>
<body>
<#assign r = rc.contextPath + "/spring">
<nav>
  <a href="${r}/index">Start</a> |
  <a href="${r}/osoby?typFormularza=OSOBY_DOZNAJACE_PRZEMOCY">Osoby doznające przemocy</a> |
  <a href="${r}/osoby?typFormularza=OSOBY_STOSUJACE_PRZEMOC">Osoby stosujące przemoc</a> |
  <a href="${r}/osoby?typFormularza=lISTA_OSOB">Wszystkie osoby</a> |
  <a href="${r}/rodziny/lista">Rodziny</a> |
  <a href="${r}/procedury?widok=rozpoczete">Procedury</a> |
  <a href="${r}/postepowania/lista">Postępowania</a> |
  <a href="${r}/spotkania">Spotkania</a> |
  <a href="${r}/instytucje">Instytucje</a> |
  <a href="${r}/pracownicy">Pracownicy</a> |
  <a href="${r}/zespoly">Zespoły</a> |
  <a href="${r}/raport/karty">Raporty</a> |
  <a href="${r}/sprawozdanie/lista">Sprawozdania</a> |
  <a href="${r}/karta-monitoringu-przemocy/lista">Karta monitoringu</a> |
  <a href="${r}/zapytanieSQL">Zapytania SQL</a> |
  <a href="${r}/users/lista">Użytkownicy</a> |
  <a href="${r}/grupy">Grupy uprawnień</a> |
  <a href="${r}/ustawienia">Ustawienia</a> |
  <a href="${r}/autonumeracje">Autonumeracja</a> |
  <a href="${r}/podjednostki/lista">Podjednostki</a> |
  <a href="${r}/zmienneWydruku">Zmienne wydruku</a> |
  <a href="${r}/zdarzenia">Zdarzenia</a> |
  <a href="${r}/uzytkownik">Dane jednostki</a> |
  <a href="${r}/licencja">Licencja</a> |
  <a href="${r}/importSPomost">Import POMOST "S"</a> |
  <a href="${r}/importTTPomoc">Import TT POMOC</a> |
  <a href="${r}/pomoc/historiaZmian">Pomoc</a> |
  <form method="post" action="${r}/logout" style="display:inline"><#if _csrf??><input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"></#if><button type="submit">Wyloguj</button></form>
</nav>
<#if breadcrumbs?? && breadcrumbs?has_content>
<p class="breadcrumbs"><#list breadcrumbs as b><a href="${b.url}">${b.name}</a><#sep> &gt; </#list></p>
</#if>
<@komunikaty/>
<h1>${tytul}</h1>
<#nested>
</body>
</html>
</#macro>

<#-- Hidden CSRF field for a POST form. -->
<#macro csrf><#if _csrf??><input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"></#if></#macro>

<#-- A bound text field with its label and binding errors. -->
<#macro pole sciezka etykieta typ="text">
  <@spring.bind sciezka/>
  <p><label>${etykieta} <input type="${typ}" name="${spring.status.expression}" value="${spring.stringStatusValue}"></label>
  <#list spring.status.errorMessages as blad><span class="error">${blad}</span></#list></p>
</#macro>

<#-- Flash and model messages (success, note, warning, error); ErrorsPrinter joins several with <br />. -->
<#macro komunikaty>
<#list ["success", "note", "warning", "error"] as typ>
  <#if .vars[typ]?? && .vars[typ]?is_string && .vars[typ]?has_content><p class="${typ}"><#list .vars[typ]?split("<br />") as linia>${linia}<#sep><br></#list></p></#if>
</#list>
</#macro>
