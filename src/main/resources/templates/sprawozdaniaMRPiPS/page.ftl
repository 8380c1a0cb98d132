<#-- Ministry report (SprawozdanieService): each figure is the number of rows a SprawozdanieMapper query gave.
     The page is stored whole in RAPORT.TRESC (at most 8191 characters), so it is kept short. -->
<#macro w lp opis lista><tr><td>${lp}</td><td>${opis}</td><td>${lista?size}</td></tr></#macro>
<#assign d = sprawozdanie.dzialaniaZIiGDP d2 = sprawozdanie.dzialaniaZIiGDPCzesc2 k = sprawozdanie.charakterystykaKobiety m = sprawozdanie.charakterystykaMezczyzni>
<!DOCTYPE html><html lang="pl"><head><meta charset="UTF-8"><title>Sprawozdanie MRPiPS</title></head><body>
<h2>Sprawozdanie z realizacji procedury "Niebieskie Karty" ${wOkresie}</h2>
<p>${(jednostka.nazwa!'')?html}<br>okres: ${dataOd} - ${dataDo}; sporządzono: ${biezacaData}</p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Lp.</th><th>Działania zespołu interdyscyplinarnego i grup</th><th>Liczba</th></tr>
<@w 1 "Procedury kontynuowane z poprzedniego okresu" d.proceduryKontynuowane/>
<@w 2 "Karty A wszczynające procedurę - ogółem" d.kartySporzadzaneOgolem/>
<@w 3 "w tym przez jednostki pomocy społecznej" d.kartySporzadzanePrzezJOPS/>
<@w 4 "w tym przez GKRPA" d.kartySporzadzanePrzezGKRPA/>
<@w 5 "w tym przez Policję" d.kartySporzadzanePrzezPolicje/>
<@w 6 "w tym przez oświatę" d.kartySporzadzanePrzezOswiate/>
<@w 7 "w tym przez ochronę zdrowia" d.kartySporzadzanePrzezOchroneZdrowia/>
<@w 8 "Rodziny, wobec których wszczęto procedurę" d.rodzinyWobecKtorychWszczetoProcedure/>
<@w 9 "Karty A w toczących się procedurach" d.kartyAKontunuujaceProcedure/>
<@w 10 "Karty C" d.kartyCWRamachProcedury/>
<@w 11 "Karty D" d.kartyDWRamachProcedury/>
<@w 12 "Posiedzenia zespołu interdyscyplinarnego" d2.spotkaniaZespolow/>
<@w 13 "Powołane grupy" d2.grupyPowolane/>
<@w 14 "Spotkania grup" d2.spotkaniaGrup/>
<@w 15 "Procedury z zawiadomieniem Policji" d2.zawiadominiaPolicji/>
<@w 16 "Osoby skierowane do ośrodków wsparcia" d2.osobySkierowaneDoOsrodkowWsparcia/>
<@w 17 "Rodziny skierowane do ośrodków wsparcia" d2.rodzinySkierowaneDoOsrodkowWsparcia/>
<@w 18 "Osoby - przypadki odebrania dziecka" d2.osobyPrzypadkiOdebraniaDziecka/>
<@w 19 "Rodziny - przypadki odebrania dziecka" d2.rodzinyPrzypadkiOdebraniaDziecka/>
<@w 20 "Procedury zakończone - ogółem" d2.proceduryZakonczoneOgolem/>
<@w 21 "w tym z powodu ustania przemocy" d2.proceduryZakonczoneUstaniePrzemocy/>
<@w 22 "w tym z powodu braku zasadności działań" d2.proceduryZakonczoneBezzasadnoscDzialan/>
</table>
<br>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Osoby</th><th>Kobiety</th><th>Mężczyźni</th></tr>
<#list [["doznające przemocy - ogółem", "doznajacyPrzmocyOgolem"], ["doznające przemocy - do 18 lat", "doznajacyPrzemocyWWiekuDo18Lat"], ["doznające przemocy - 18-67 lat", "doznajacyPrzemocyWWiekuOd18Do67Lat"], ["doznające przemocy - powyżej 67 lat", "doznajacyPrzemocyWWiekuPowyzej67Lat"], ["stosujące przemoc - ogółem", "stosujacyPrzemocOgolem"], ["stosujące przemoc - do 18 lat", "stosujacyPrzemocWWiekuDo18Lat"], ["stosujące przemoc - 18-67 lat", "stosujacyPrzemocWWiekuOd18Do67Lat"], ["stosujące przemoc - powyżej 67 lat", "stosujacyPrzemocWWiekuPowyzej67Lat"]] as r>
<tr><td>${r[0]}</td><td>${k[r[1]]?size}</td><td>${m[r[1]]?size}</td></tr>
</#list>
</table>
</body></html>
