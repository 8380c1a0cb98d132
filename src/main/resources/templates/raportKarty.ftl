<#-- Report of the cards that match the filter (RaportKartyController): kartyDTO, filtrKart + global variables. -->
<#macro osoby lista><#list lista![] as o>${(o.imieNazwisko!'')?html}<#sep>, </#list></#macro>
<!DOCTYPE html><html lang="pl"><head><meta charset="UTF-8"><title>Raport kart</title></head><body>
<h2>Raport kart "Niebieska Karta"</h2>
<p>${(jednostka.nazwa!'')?html}, ${biezacaData}</p>
<p>Liczba kart: ${kartyDTO?size}</p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Lp.</th><th>Typ</th><th>Wersja</th><th>Nr sprawy</th><th>Data wpłynięcia</th><th>Data wypełnienia</th><th>Procedura</th><th>Osoby doznające przemocy</th><th>Osoby stosujące przemoc</th></tr>
<#list kartyDTO as k>
<tr><td>${k?counter}</td><td>${k.typ!''}</td><td>${k.wersja!''}</td><td>${(k.nrSprawy!'')?html}</td><td>${k.dataWplyniecia!''}</td><td>${k.dataWypelnienia!''}</td><td>${(k.procedura.label)!''}</td><td><@osoby k.ofiaryPrzemocy/></td><td><@osoby k.sprawcyPrzemocy/></td></tr>
</#list>
</table>
</body></html>
