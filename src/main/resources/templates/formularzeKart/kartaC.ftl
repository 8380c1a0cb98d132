<#ftl output_format="HTML">
<#import "/formularzeKart/wspolne.ftl" as w>
<#assign k = karta_xml.kartaC>
<div class="karta">
<@w.naglowek k karta "Formularz „Niebieska Karta - C”"/>
<h3>1.</h3>
<p>Dane osoby doznającej przemocy bez zmian: ${((k.sekcja1.pkt1.wybrana)!false)?then("tak", "nie")};
 dane osoby stosującej przemoc bez zmian: ${((k.sekcja1.pkt2.wybrana)!false)?then("tak", "nie")}</p>
<h3>2. Osoba doznająca przemocy</h3><@w.osoba (k.sekcja2.osobaPokrzywdzona)!""/>
<h3>3. Osoba stosująca przemoc</h3><@w.osoba (k.sekcja3.osobaStosujePrzemoc)!""/>
<p>${jednostka.nazwa!} ${biezacaData!}</p>
</div>
