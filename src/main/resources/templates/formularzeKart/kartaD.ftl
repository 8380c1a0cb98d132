<#ftl output_format="HTML">
<#import "/formularzeKart/wspolne.ftl" as w>
<#assign k = karta_xml.kartaD>
<div class="karta">
<@w.naglowek k karta "Formularz „Niebieska Karta - D”"/>
<h3>1. Osoba stosująca przemoc</h3><@w.osoba (k.sekcja1.osobaStosujePrzemoc)!""/>
<h3>2. Formy przemocy</h3><@w.grupyForm (k.sekcja2.formyPrzemocyRodzinie)!""/>
<p><#list 5..8 as i>${i}: ${w.tn((k["sekcja" + i])!"")}<#sep>; </#list></p>
<h3>9.</h3><p>${(k.sekcja9.tekst)!}</p>
<p>${jednostka.nazwa!} ${biezacaData!}</p>
</div>
