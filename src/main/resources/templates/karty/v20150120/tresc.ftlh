<#-- Content of the 2015-01-20 cards A-D: one input per property of the card XML model, by section.
     s is the path of the card (e.g. "karta.karty20150120.kartaA"); lists show their filled rows and one empty row
     where rows can be added. -->
<#import "/spring.ftl" as spring>
<#import "/karty/pola.ftlh" as p>

<#function w sciezka><#return (springMacroRequestContext.getBindStatus(sciezka).actualValue)!></#function>

<#function wojewodztwaOpcje>
  <#local h = {}><#list wojewodztwa![] as e><#local h = h + {e.key: e.value}></#list><#return h>
</#function>

<#macro adres s etykieta>
<p>${etykieta}: <@p.tekst s + ".kodPocztowy" "kod pocztowy"/> <@p.tekst s + ".miejscowość" "miejscowość"/> <@p.tekst s + ".ulica" "ulica"/>
  <@p.tekst s + ".nrDomu" "nr domu"/> <@p.tekst s + ".nrMieszkania" "nr mieszkania"/>
  <@p.wybor s + ".województwo" "województwo" wojewodztwaOpcje()/> <@p.tekst s + ".telefon" "telefon"/></p>
</#macro>

<#macro osobaPokrzywdzona s>
<p><@p.tekst s + ".imię" "Imię"/> <@p.tekst s + ".nazwisko" "Nazwisko"/> <@p.tekst s + ".imięMatki" "Imię matki"/> <@p.tekst s + ".imięOjca" "Imię ojca"/></p>
<@adres s + ".miejsceZamieszkania" "Miejsce zamieszkania"/>
<@adres s + ".aktualnyPobytuStałego" "Aktualne miejsce pobytu"/>
</#macro>

<#macro osobaKarta s>
<p><@p.tekst s + ".imię" "Imię"/> <@p.tekst s + ".nazwisko" "Nazwisko"/></p>
<@adres s + ".miejsceZamieszkania" "Miejsce zamieszkania"/>
</#macro>

<#-- rows of persons (filled ones, then one empty) -->
<#macro osobyKarta s>
<#local n = 0>
<#list w(s)![] as o><#if (o["imię"]!"")?has_content || (o.nazwisko!"")?has_content><@osobaKarta s + "[" + n?c + "]"/><#local n = n + 1></#if></#list>
<@osobaKarta s + "[" + n?c + "]"/>
</#macro>

<#macro osobyWRodzinie s>
<table border="1"><tr><th>Imię</th><th>Nazwisko</th><th>Wiek</th><th>Stosunek pokrewieństwa</th><th>Czym się zajmuje</th></tr>
<#local n = 0>
<#list w(s)![] as o><#if (o["imię"]!"")?has_content || (o.nazwisko!"")?has_content><@osobaWRodzinie s + "[" + n?c + "]"/><#local n = n + 1></#if></#list>
<@osobaWRodzinie s + "[" + n?c + "]"/>
</table>
</#macro>
<#macro osobaWRodzinie s>
<tr><#list ["imię", "nazwisko", "wiek", "stosunekPokrewieństwa", "czymSięZajmuje"] as f><td><@p.tekst s + "." + f ""/></td></#list></tr>
</#macro>

<#macro metryczka s>
<h2>Metryczka</h2>
<@p.ukryte s + ".dostawcaAplikacji"/><@p.ukryte s + ".nazwaAplikacji"/><@p.ukryte s + ".wersjaAplikacji"/><@p.ukryte s + ".typ"/>
<p><@p.tekst s + ".metryczka.dataUtworzenia" "Data utworzenia" "date"/> <@p.tekst s + ".metryczka.dataWpłynięcia" "Data wpłynięcia" "date"/></p>
<p>Osoba wypełniająca: <@p.tekst s + ".metryczka.osobaWypełniająca.imię" "imię"/> <@p.tekst s + ".metryczka.osobaWypełniająca.nazwisko" "nazwisko"/></p>
</#macro>

<#-- names of the rows of a fixed list: from the card when it has them (e.g. a form posted back), else from the card's
     properties (key k: count under k, texts under k_1..k_n) -->
<#function nazwy lista pole k props>
  <#local l = w(lista)![]>
  <#if l?has_content><#return l?map(x -> x[pole]!"")></#if>
  <#return (1..*(props[k]!"0")?number)?map(i -> props[k + "_" + i]!"")>
</#function>

<#macro opcje s k props>
<#list nazwy(s + ".opcje", "nagłówek", k, props) as n><#local o = s + ".opcje[" + n?index?c + "]">
<p><@p.ukryte o + ".nagłówek" n/><@p.check o + ".wybrana" n/> <@p.tekst o + ".tekst" "opis"/></p>
</#list>
</#macro>

<#-- groups of forms of violence (key k: groups k_g, forms k_g_W) -->
<#macro grupyForm s k props>
<table border="1"><tr><th>Forma przemocy</th><th>Wobec dzieci</th><th>Wobec kogo</th><th>Wobec dorosłych</th><th>Wobec kogo</th><th>Opis</th></tr>
<#list nazwy(s, "nazwa", k, props) as g><#local gs = s + "[" + g?index?c + "]">
<tr><th colspan="6"><@p.ukryte gs + ".nazwa" g/>${g}</th></tr>
<#list nazwy(gs + ".wTymFormy", "nazwa", k + "_" + (g?index + 1)?c + "_W", props) as n><#local f = gs + ".wTymFormy[" + n?index?c + "]">
<tr><td><@p.ukryte f + ".nazwa" n/>${n}</td>
  <td><@p.wybor f + ".wobecDzieci.czyStosowana" "" p.takNie/></td><td><@p.tekst f + ".wobecDzieci.wobecKogo" ""/></td>
  <td><@p.wybor f + ".wobecDorosłych.czyStosowana" "" p.takNie/></td><td><@p.tekst f + ".wobecDorosłych.wobecKogo" ""/></td>
  <td><@p.tekst f + ".tekst" ""/></td></tr>
</#list>
</#list>
</table>
</#macro>

<#macro kartaA s props>
<@metryczka s/>
<h2>1. Osoba doznająca przemocy</h2>
<@osobaPokrzywdzona s + ".sekcja1.osobaPokrzywdzona"/>
<p>Inne osoby doznające przemocy:</p>
<@osobyWRodzinie s + ".sekcja1.osobyPokrzywdzoneInne"/>
<h2>2. Inna osoba zgłaszająca</h2>
<@osobaKarta s + ".sekcja2.pkt2.innaOsoba"/>
<h2>3. Osoba stosująca przemoc</h2>
<div id="daneAgresora"><@osobaKarta s + ".sekcja3.osobaStosujePrzemoc"/></div>
<h2>4. Formy przemocy</h2>
<@grupyForm s + ".sekcja4.formyPrzemocyRodzinie" "A_4_G" props/>
<h2>5.</h2><@p.obszar s + ".sekcja5.tekst" "Opis"/>
<h2>6. Zachowanie osób</h2>
<table border="1"><tr><th>Zachowanie</th><th>Osoby doznającej przemocy</th><th>Osoby stosującej przemoc</th></tr>
<#list nazwy(s + ".sekcja6.zachowania", "nazwa", "A_6_G_1_W", props) as n><#local z = s + ".sekcja6.zachowania[" + n?index?c + "]">
<tr><td><@p.ukryte z + ".nazwa" n/>${n}</td>
  <td><@p.wybor z + ".osobyPokrzywdzonej" "" p.takNie/></td><td><@p.wybor z + ".osobyStosujacejPrzemoc" "" p.takNie/></td></tr>
</#list></table>
<h2>7.</h2><@p.obszar s + ".sekcja7.tekst" "Opis"/>
<h2>8. Świadkowie</h2>
<@osobyKarta s + ".sekcja8.świadkowie"/>
<h2>9-14.</h2>
<#list 9..14 as i><p><@p.wybor s + ".sekcja" + i + ".odpowiedź" "Sekcja " + i p.takNieNu/></p></#list>
<h2>15. Podjęte działania</h2>
<@opcje s + ".sekcja15" "A_15_P1_OP" props/>
<h2>16. Działania wobec osób</h2>
<table border="1"><tr><th>Działanie</th><th>Jakie</th><th>Wobec osoby doznającej przemocy</th><th>Wobec osoby stosującej przemoc</th></tr>
<#list nazwy(s + ".sekcja16.działania", "nazwa", "A_16_G_1_W", props) as n><#local d = s + ".sekcja16.działania[" + n?index?c + "]">
<tr><td><@p.ukryte d + ".nazwa" n/>${n}</td><td><@p.tekst d + ".jakie" ""/></td>
  <td><@p.wybor d + ".dlaPokrzywdzonej.czyZostałoPodjęte" "" p.takNie/></td><td><@p.wybor d + ".dlaStosującejPrzemoc.czyZostałoPodjęte" "" p.takNie/></td></tr>
</#list></table>
<h2>17. Rodzina</h2>
<@osobyWRodzinie s + ".sekcja17.rodzina"/>
<h2>18. Stan zdrowia</h2>
<#local s18 = s + ".sekcja18">
<p>Pkt 1</p><@opcje s18 + ".pkt1" "A_18_P1_OP" props/>
<p>Pkt 2</p><@opcje s18 + ".pkt2" "A_18_P2_OP" props/><p><@p.tekst s18 + ".pkt2.reakcjaNaOsobeTowarzyszącą" "Reakcja na osobę towarzyszącą"/></p>
<p>Pkt 3</p><@opcje s18 + ".pkt3" "A_18_P3_OP" props/>
<p>Pkt 4 - skóra</p><@opcje s18 + ".pkt4.skóra" "A_18_P4_S_OP" props/>
<p>Pkt 4 - włosy</p><@opcje s18 + ".pkt4.włosy" "A_18_P4_W_OP" props/>
<p>Pkt 5</p><@opcje s18 + ".pkt5" "A_18_P5_OP" props/>
<#list 6..8 as i><p><@p.wybor s18 + ".pkt" + i + ".odpowiedź" "Pkt " + i p.takNie/></p></#list>
<p>Pkt 9</p><@opcje s18 + ".pkt9" "A_18_P9_OP" props/>
<#list 10..13 as i><p><@p.wybor s18 + ".pkt" + i + ".odpowiedź" "Pkt " + i p.takNie/></p></#list>
<h2>19. Udzielona pomoc</h2>
<p>Pkt 1</p><@opcje s + ".sekcja19.pkt1" "A_19_P1_OP" props/>
<p>Pkt 2</p><@opcje s + ".sekcja19.pkt2" "A_19_P2_OP" props/>
<#list 3..5 as i><p><@p.tekst s + ".sekcja19.pkt" + i + ".tekst" "Pkt " + i/></p></#list>
<h2>20.</h2><@p.obszar s + ".sekcja20.tekst" "Opis"/>
<h2>21.</h2><@p.obszar s + ".sekcja21.tekst" "Opis"/>
</#macro>

<#macro kartaB s>
<@metryczka s/>
<h2>Krok 1</h2>
<p>1. Osoba stosująca przemoc</p>
<@osobaPokrzywdzona s + ".krok1.pytanie1.osoba"/>
<p>6. Policjanci</p>
<#local n = 0>
<#list w(s + ".krok1.pytanie6.policjanci")![] as o><#if (o["imię"]!"")?has_content || (o.nazwisko!"")?has_content>
<p><@p.tekst s + ".krok1.pytanie6.policjanci[" + n?c + "].imię" "Imię"/> <@p.tekst s + ".krok1.pytanie6.policjanci[" + n?c + "].nazwisko" "Nazwisko"/></p><#local n = n + 1></#if></#list>
<p><@p.tekst s + ".krok1.pytanie6.policjanci[" + n?c + "].imię" "Imię"/> <@p.tekst s + ".krok1.pytanie6.policjanci[" + n?c + "].nazwisko" "Nazwisko"/></p>
<#list [10, 12, 13] as i><p><@p.wybor s + ".krok1.pytanie" + i + ".odpowiedź" "Pytanie " + i p.takNie/></p></#list>
<h2>Krok 2. Placówki udzielające pomocy</h2>
<#local n = 0><#local pl = s + ".krok2.placówkiUdzielającePomocy.instytucjeLokalne">
<#list w(pl)![] as i><#if (i.nazwa!"")?has_content><p><@p.tekst pl + "[" + n?c + "].nazwa" "Nazwa"/></p><#local n = n + 1></#if></#list>
<p><@p.tekst pl + "[" + n?c + "].nazwa" "Nazwa"/></p>
</#macro>

<#macro kartaC s>
<@metryczka s/>
<h2>1.</h2>
<p><@p.check s + ".sekcja1.pkt1.wybrana" "dane osoby doznającej przemocy bez zmian"/> <@p.check s + ".sekcja1.pkt2.wybrana" "dane osoby stosującej przemoc bez zmian"/></p>
<h2>2. Osoba doznająca przemocy</h2>
<@osobaPokrzywdzona s + ".sekcja2.osobaPokrzywdzona"/>
<h2>3. Osoba stosująca przemoc</h2>
<div id="daneAgresora"><@osobaKarta s + ".sekcja3.osobaStosujePrzemoc"/></div>
</#macro>

<#macro osobaStosujePrzemocD o>
<@osobaKarta o/>
<p><@p.tekst o + ".dataUrodzenia" "Data urodzenia" "date"/> <@p.tekst o + ".miejsceUrodzenia" "Miejsce urodzenia"/></p>
<@adres o + ".aktualnyPobytuStałego" "Aktualne miejsce pobytu"/>
</#macro>

<#macro kartaD s props>
<@metryczka s/>
<h2>1. Osoba stosująca przemoc</h2>
<div id="daneAgresora"><@osobaStosujePrzemocD s + ".sekcja1.osobaStosujePrzemoc"/></div>
<h2>2. Formy przemocy</h2>
<@grupyForm s + ".sekcja2.formyPrzemocyRodzinie" "D_2_G" props/>
<h2>5-8.</h2>
<#list 5..8 as i><p><@p.wybor s + ".sekcja" + i + ".odpowiedź" "Sekcja " + i p.takNieNu/></p></#list>
<h2>9.</h2><@p.obszar s + ".sekcja9.tekst" "Opis"/>
</#macro>
