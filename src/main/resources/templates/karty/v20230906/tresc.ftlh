<#-- Content of the 2023-09-06 cards A-D: one input per property of the card XML model, by section. s is the path of
     the card (e.g. "karta.karty20230906.kartaA"); lists show their filled rows and one empty row to add one. -->
<#import "/spring.ftl" as spring>
<#import "/karty/pola.ftlh" as p>

<#function w sciezka><#return (springMacroRequestContext.getBindStatus(sciezka).actualValue)!></#function>
<#-- enum names "_01".. shown as their codes -->
<#function kody liczby><#local h = {}><#list liczby as k><#local h = h + {"_" + k: k}></#list><#return h></#function>
<#function lista kody><#local h = {}><#list kody as k><#local h = h + {k: k}></#list><#return h></#function>
<#assign formyA = lista(["A", "A01", "A02", "A03", "A04", "A05", "A06", "A99", "B", "B01", "B02", "B03", "B04", "B05", "B06", "B99",
  "C", "C01", "C99", "D", "D01", "D02", "D03", "D04", "D05", "D99", "E", "E01", "E02", "E03", "E04", "E05", "E99",
  "F", "F01", "F02", "F03", "F04", "F05", "F06", "F07", "F08", "F99"])>
<#assign dzialaniaOfiara = kody(["01", "02", "03", "04", "05", "06", "07", "99"])>
<#assign dzialaniaSprawca = kody(["01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "99"])>
<#assign podmioty = kody(["01", "02", "03", "04", "05", "06", "07", "08", "09"])>

<#macro adres s etykieta>
<p>${etykieta}: <@p.tekst s + ".wojewodztwo" "województwo"/> <@p.tekst s + ".miejscowosc" "miejscowość"/> <@p.tekst s + ".kodPocztowy" "kod pocztowy"/>
  <@p.tekst s + ".ulica" "ulica"/> <@p.tekst s + ".nrDomu" "nr domu"/> <@p.tekst s + ".nrLokalu" "nr lokalu"/></p>
</#macro>

<#-- a list of texts: filled ones and one empty -->
<#macro teksty s etykieta>
<#local n = 0>${etykieta}:
<#list w(s)![] as t><#if t?has_content><@p.tekst s + "[" + n?c + "]" ""/><#local n = n + 1></#if></#list>
<@p.tekst s + "[" + n?c + "]" ""/>
</#macro>

<#macro kontakt s><p><@teksty s + ".telefony" "Telefony"/> <@teksty s + ".emaile" "E-maile"/></p></#macro>

<#macro instytucja s>
<p><@p.tekst s + ".nazwa" "Nazwa"/></p>
<@adres s + ".adres" "Adres"/>
<@kontakt s + ".kontakt"/>
</#macro>

<#macro osoba s>
<@p.ukryte s + ".osobaId"/>
<p><@p.tekst s + ".imie" "Imię"/> <@p.tekst s + ".nazwisko" "Nazwisko"/> <@p.tekst s + ".dataUrodzenia" "Data urodzenia" "date"/>
  <@p.tekst s + ".pesel" "PESEL"/></p>
<p><@p.tekst s + ".imieMatki" "Imię matki"/> <@p.tekst s + ".imieOjca" "Imię ojca"/> <@p.wybor s + ".czyMaloletni" "Małoletni" p.takNie/>
  <@p.tekst s + ".wiek" "Wiek"/> <@p.tekst s + ".typRelacji" "Relacja"/></p>
<@kontakt s + ".kontakt"/>
<@adres s + ".adresZamieszkania" "Adres zamieszkania"/>
<@adres s + ".adresPobytu" "Adres pobytu"/>
<p>Miejsce pracy:</p><@instytucja s + ".miejscePracy"/>
</#macro>

<#macro osoby s>
<#local n = 0>
<#list w(s)![] as o><#if (o.imie!"")?has_content || (o.nazwisko!"")?has_content><h3>Osoba ${n + 1}</h3><@osoba s + "[" + n?c + "]"/><#local n = n + 1></#if></#list>
<h3>Nowa osoba</h3><@osoba s + "[" + n?c + "]"/>
</#macro>

<#-- persons of a list as options osobaId -> name -->
<#function osobyOpcje s><#local h = {}><#list w(s)![] as o><#if o.osobaId??><#local h = h + {o.osobaId?c: (o.imie!"") + " " + (o.nazwisko!"")}></#if></#list><#return h></#function>

<#-- yes/no answers about each person experiencing violence (rows aligned with section 1) -->
<#macro informacje s ofiary>
<#list w(ofiary)![] as o><#local i = s + "[" + o?index?c + "]">
<p><@p.ukryte sciezka=i + ".ofiaraId" wartosc=(o.osobaId?c)!""/><@p.wybor sciezka=i + ".opcjaOdpowiedzi" etykieta=(o.imie!"") + " " + (o.nazwisko!"") opcje=p.takNie/></p>
</#list>
</#macro>

<#macro naglowek s>
<@p.ukryte s + ".dostawcaAplikacji"/><@p.ukryte s + ".nazwaAplikacji"/><@p.ukryte s + ".wersjaAplikacji"/><@p.ukryte s + ".typFormularza"/>
<h2>Metryczka</h2>
<p><@p.tekst s + ".metryczka.data" "Data" "date"/> <@p.tekst s + ".metryczka.miejscowosc" "Miejscowość"/> <@p.tekst s + ".metryczka.dataWplyniecia" "Data wpływu" "date"/></p>
<p>Osoba wypełniająca: <@p.tekst s + ".metryczka.osobaWypelniajaca.imie" "imię"/> <@p.tekst s + ".metryczka.osobaWypelniajaca.nazwisko" "nazwisko"/></p>
<p>Podmiot wszczynający procedurę:</p><@instytucja s + ".metryczka.podmiotWszczynajacyProcedure"/>
</#macro>

<#-- rows of actions: filled ones (with an action) and one empty; osobaPole is ofiaraId or sprawcaId -->
<#macro dzialania s osobaPole osobyOpc kodyDz>
<table border="1"><tr><th>Osoba</th><th>Działanie</th><th>Podjęto</th><th>Opis innego działania</th></tr>
<#local n = 0>
<#list w(s)![] as d><#if d.dzialanie??><@dzialanie s + "[" + n?c + "]" osobaPole osobyOpc kodyDz/><#local n = n + 1></#if></#list>
<@dzialanie s + "[" + n?c + "]" osobaPole osobyOpc kodyDz/>
</table>
</#macro>
<#macro dzialanie d osobaPole osobyOpc kodyDz>
<tr><td><@p.wybor d + "." + osobaPole "" osobyOpc/></td><td><@p.wybor d + ".dzialanie" "" kodyDz/></td>
  <td><@p.check d + ".czyPodjeto" ""/></td><td><@p.tekst d + ".inneDzialanieOpis" ""/></td></tr>
</#macro>

<#macro kartaA s>
<@naglowek s/>
<h2>1. Osoby doznające przemocy</h2><@osoby s + ".sekcja1.osobyDoznajacePrzemocy"/>
<h2>2.</h2><p><@p.tekst s + ".sekcja2.liczbaMaloletnichDoznajacychPrzemocy" "Liczba małoletnich doznających przemocy"/></p>
<h2>3. Osoby stosujące przemoc</h2><@osoby s + ".sekcja3.osobyStosujacePrzemoc"/>
<#local ofiary = osobyOpcje(s + ".sekcja1.osobyDoznajacePrzemocy")><#local sprawcy = osobyOpcje(s + ".sekcja3.osobyStosujacePrzemoc")>
<h2>4. Formy stosowanej przemocy</h2>
<table border="1"><tr><th>Osoba doznająca</th><th>Osoba stosująca</th><th>Forma</th><th>Stosuje</th><th>Opis innej formy</th></tr>
<#local n = 0><#local f4 = s + ".sekcja4.formyStosowanejPrzemocy">
<#list w(f4)![] as f><#if f.formaPrzemocy??><@formaA f4 + "[" + n?c + "]" ofiary sprawcy/><#local n = n + 1></#if></#list>
<@formaA f4 + "[" + n?c + "]" ofiary sprawcy/>
</table>
<h2>5. Uszkodzenia ciała</h2><@informacje s + ".sekcja5.uszkodzeniaCiala" s + ".sekcja1.osobyDoznajacePrzemocy"/>
<h2>6.</h2><p><@p.wybor s + ".sekcja6.czyBylaNk" "Czy była wszczęta procedura" p.takNieNu/> <@p.tekst s + ".sekcja6.gdzieBylaNk" "Gdzie"/> <@p.tekst s + ".sekcja6.kiedyBylaNk" "Kiedy"/></p>
<h2>7.</h2><p><@p.wybor s + ".sekcja7.czyJestNk" "Czy trwa procedura" p.takNieNu/></p>
<h2>8.</h2><p><@p.wybor s + ".sekcja8.czyJestBronPalna" "Broń palna" p.takNieNu/></p>
<h2>9. Poczucie bezpieczeństwa</h2><@informacje s + ".sekcja9.czyOsobaCzujeSieBezpiecznie" s + ".sekcja1.osobyDoznajacePrzemocy"/>
<h2>10. Świadkowie</h2><p><@p.wybor s + ".sekcja10.czyUstalono" "Czy ustalono świadków" p.takNie/></p>
<@osoby s + ".sekcja10.swiadkowieStosowaniaPrzemocy"/>
<h2>11. Działania wobec osoby stosującej przemoc</h2><@dzialania s + ".sekcja11.dzialaniaWobecStosujacegoPrzemoc" "sprawcaId" sprawcy dzialaniaSprawca/>
<h2>12. Działania wobec osoby doznającej przemocy</h2><@dzialania s + ".sekcja12.dzialaniaWobecDoznajacegoPrzemocy" "ofiaraId" ofiary dzialaniaOfiara/>
<h2>13.</h2><@p.obszar s + ".sekcja13.dodatkoweInformacje" "Dodatkowe informacje"/>
<h2>14.</h2><p><@p.wybor s + ".sekcja14.podmiotWszczynajacyProcedure" "Podmiot wszczynający procedurę" podmioty/></p>
</#macro>
<#macro formaA f ofiary sprawcy>
<tr><td><@p.wybor f + ".ofiaraId" "" ofiary/></td><td><@p.wybor f + ".sprawcaId" "" sprawcy/></td><td><@p.wybor f + ".formaPrzemocy" "" formyA/></td>
  <td><@p.check f + ".czyStosuje" ""/></td><td><@p.tekst f + ".innaFormaPrzemocyOpis" ""/></td></tr>
</#macro>

<#macro kartaB s>
<@naglowek s/>
<h2>1. Placówki pomocowe</h2>
<#local n = 0><#local pl = s + ".sekcja1.placowkiPomocowe">
<#list w(pl)![] as i><#if (i.nazwa!"")?has_content><@instytucja pl + "[" + n?c + "]"/><#local n = n + 1></#if></#list>
<@instytucja pl + "[" + n?c + "]"/>
</#macro>

<#macro kartaC s>
<@naglowek s/>
<h2>1.</h2>
<p><@p.check s + ".sekcja1.bezZmianDaneOsobyDoznajacePrzemocy" "dane osób doznających przemocy bez zmian"/>
  <@p.check s + ".sekcja1.bezZmianDaneOsobyStosujacePrzemoc" "dane osób stosujących przemoc bez zmian"/></p>
<h2>2. Osoby doznające przemocy</h2><@osoby s + ".sekcja2.osobyDoznajacePrzemocy"/>
<h2>3. Osoby stosujące przemoc</h2><@osoby s + ".sekcja3.osobyStosujacePrzemoc"/>
</#macro>

<#macro kartaD s>
<@naglowek s/>
<h2>1.</h2><p><@p.check s + ".sekcja1.bezZmianDaneOsobyStosujacePrzemoc" "dane osób stosujących przemoc bez zmian"/></p>
<h2>2. Osoby stosujące przemoc</h2><@osoby s + ".sekcja2.osobyStosujacePrzemoc"/>
<h2>3. Formy stosowanej przemocy</h2>
<table border="1"><tr><th>Forma</th><th>Wobec dorosłego</th><th>Wobec małoletniego</th></tr>
<#list ["A", "B", "C", "D", "E", "F"] as k><#local f = s + ".sekcja3.formyStosowanejPrzemocy[" + k?index?c + "]">
<tr><td><@p.ukryte f + ".formaPrzemocy" k/>${k}</td><td><@p.check f + ".czyStosujeWobecDoroslego" ""/></td><td><@p.check f + ".czyStosujeWobecMaloletniego" ""/></td></tr>
</#list></table>
<h2>5. Świadkowie</h2><p><@p.wybor s + ".sekcja5.czySwiadkowie" "Czy są świadkowie" p.takNieNu/></p>
<@osoby s + ".sekcja5.swiadkowieStosowaniaPrzemocy"/>
<h2>6-9.</h2>
<p><@p.wybor s + ".sekcja6.czyKarana" "Czy osoba była karana" p.takNieNu/> <@p.wybor s + ".sekcja7.czyDozor" "Dozór" p.takNieNu/></p>
<p><@p.wybor s + ".sekcja8.czyNaduzycieAlkoholu" "Nadużywanie alkoholu" p.takNieNu/> <@p.wybor s + ".sekcja9.czyNaduzycieSubstancji" "Nadużywanie substancji" p.takNieNu/></p>
<h2>10.</h2><p><@p.tekst s + ".sekcja10.czyLeczenieOdwykoweOpis" "Leczenie odwykowe"/></p>
<h2>12.</h2><p><@p.wybor s + ".sekcja12.czyJestBronPalna" "Broń palna" p.takNie/></p>
<h2>13. Działania prewencyjne</h2>
<#list ["01"] as k><#local d = s + ".sekcja13.dzialaniaPrewencyjne[" + k?index?c + "]">
<p><@p.ukryte d + ".dzialanie" "_" + k/><@p.check d + ".czyPodjeto" "działanie " + k/></p>
</#list>
</#macro>
