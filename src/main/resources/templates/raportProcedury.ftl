<#-- Report of the procedures that match the filter (RaportProceduryController): proceduryDTO, filtrProcedur + global variables. -->
<#macro osoby lista><#list lista![] as o>${(o.imieNazwisko!'')?html}<#sep>, </#list></#macro>
<!DOCTYPE html><html lang="pl"><head><meta charset="UTF-8"><title>Raport procedur</title></head><body>
<h2>Raport procedur</h2>
<p>${(jednostka.nazwa!'')?html}, ${biezacaData}</p>
<p>Liczba procedur: ${proceduryDTO?size}</p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Lp.</th><th>Procedura</th><th>Data rozpoczęcia</th><th>Data zakończenia</th><th>Koordynator</th><th>Osoby doznające przemocy</th><th>Osoby stosujące przemoc</th></tr>
<#list proceduryDTO as p>
<tr><td>${p?counter}</td><td>${(p.label!'')?html}</td><td>${p.dataRozpoczecia!''}</td><td>${p.dataZakonczenia!''}</td><td>${((p.koordynator.imieNazwiskoFunkcja)!'')?html}</td><td><@osoby p.ofiary/></td><td><@osoby p.sprawcy/></td></tr>
</#list>
</table>
</body></html>
