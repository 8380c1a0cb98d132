<#ftl output_format="HTML">
<#import "/formularzeKart/wspolne.ftl" as w>
<#assign k = karta_xml.kartaB>
<div class="karta">
<@w.naglowek k karta "Formularz „Niebieska Karta - B”"/>
<h3>Krok 1</h3>
<p>1. Osoba stosująca przemoc:</p><@w.osoba (k.krok1.pytanie1.osoba)!""/>
<p>6. Policjanci: <#list (k.krok1.pytanie6.policjanci)![] as p>${p["imię"]!} ${p.nazwisko!}<#sep>, </#list></p>
<p><#list [10, 12, 13] as i>pytanie ${i}: ${w.tn((k.krok1["pytanie" + i])!"")}<#sep>; </#list></p>
<h3>Krok 2. Placówki udzielające pomocy</h3>
<ul><#list (k.krok2["placówkiUdzielającePomocy"].instytucjeLokalne)![] as i><li>${i.nazwa!}</li></#list></ul>
<p>${jednostka.nazwa!} ${biezacaData!}</p>
</div>
