<#ftl output_format="HTML">
<#-- Shared parts of the prints of the 2015-01-20 cards (formularzeKart/karta{A..D}.ftl). -->
<#function tn o><#return (o?has_content && (o.odpowiedź)??)?then(o.odpowiedź?string?replace("NIE_USTALONO", "nie ustalono")?lower_case, "")></#function>

<#macro naglowek k karta tytul>
<h2>${tytul}</h2>
<p>Nr sprawy: ${karta.nrSprawy!} | Data wypełnienia: ${(k.metryczka.dataUtworzenia)!} | Data wpływu: ${(k.metryczka["dataWpłynięcia"])!}
 | Wypełnił(a): ${(k.metryczka["osobaWypełniająca"]["imię"])!} ${(k.metryczka["osobaWypełniająca"].nazwisko)!}</p>
</#macro>

<#macro adres a etykieta><#if a?has_content>
<p>${etykieta}: ${a.kodPocztowy!} ${a["miejscowość"]!}, ul. ${a.ulica!} ${a.nrDomu!}<#if (a.nrMieszkania!"")?has_content>/${a.nrMieszkania}</#if><#if a["województwo"]??>, woj. ${a["województwo"].value()}</#if><#if (a.telefon!"")?has_content>, tel. ${a.telefon}</#if></p>
</#if></#macro>

<#macro osoba o><#if o?has_content>
<p>${o["imię"]!} ${o.nazwisko!}<#if (o["imięMatki"]!"")?has_content>, imię matki: ${o["imięMatki"]}</#if><#if (o["imięOjca"]!"")?has_content>, imię ojca: ${o["imięOjca"]}</#if><#if (o.dataUrodzenia)??>, ur. ${o.dataUrodzenia}</#if><#if (o.miejsceUrodzenia)?has_content>, miejsce urodzenia: ${o.miejsceUrodzenia}</#if></p>
<@adres (o.miejsceZamieszkania)!"" "Miejsce zamieszkania"/>
<@adres (o["aktualnyPobytuStałego"])!"" "Aktualne miejsce pobytu"/>
</#if></#macro>

<#macro osobyWRodzinie lista><#if lista?has_content>
<table border="1"><tr><th>Imię</th><th>Nazwisko</th><th>Wiek</th><th>Stosunek pokrewieństwa</th><th>Czym się zajmuje</th></tr>
<#list lista as o><tr><td>${o["imię"]!}</td><td>${o.nazwisko!}</td><td>${o.wiek!}</td><td>${o["stosunekPokrewieństwa"]!}</td><td>${o["czymSięZajmuje"]!}</td></tr></#list>
</table></#if></#macro>

<#macro opcje s><#if s?has_content && (s.opcje)?has_content>
<ul><#list s.opcje as o><#if o.wybrana!false><li>${o["nagłówek"]!}<#if (o.tekst!"")?has_content>: ${o.tekst}</#if></li></#if></#list></ul>
</#if></#macro>

<#macro grupyForm grupy><#if grupy?has_content>
<table border="1"><tr><th>Forma przemocy</th><th>Wobec dzieci</th><th>Wobec dorosłych</th><th>Opis</th></tr>
<#list grupy as g><tr><th colspan="4">${g.nazwa!}</th></tr>
<#list g.WTymFormy as f><#if (f.wobecDzieci.czyStosowana)?? || (f["wobecDorosłych"].czyStosowana)?? || (f.tekst)?has_content>
<tr><td>${f.nazwa!}</td><td>${(f.wobecDzieci.czyStosowana)!} ${(f.wobecDzieci.wobecKogo)!}</td><td>${(f["wobecDorosłych"].czyStosowana)!} ${(f["wobecDorosłych"].wobecKogo)!}</td><td>${f.tekst!}</td></tr>
</#if></#list></#list>
</table></#if></#macro>
