<#-- Report of the meetings that match the filter (RaportSpotkaniaController): spotkania, filtr + global variables. -->
<!DOCTYPE html><html lang="pl"><head><meta charset="UTF-8"><title>Raport spotkań</title></head><body>
<h2>Raport spotkań</h2>
<p>${(jednostka.nazwa!'')?html}, ${biezacaData}</p>
<p>Liczba spotkań: ${spotkania?size}</p>
<table border="1" cellspacing="0" cellpadding="3">
<tr><th>Lp.</th><th>Data planowana</th><th>Data spotkania</th><th>Typ</th><th>Status</th><th>Zespół</th><th>Procedury</th></tr>
<#list spotkania as s>
<tr><td>${s?counter}</td><td>${s.dataPlanowana!''}</td><td>${s.dataSpotkania!''}</td><td>${(s.typ.label)!''}</td><td>${(s.status.label)!''}</td><td>${((s.zespol.nazwa)!((s.typZespolu.label)!''))?html}</td><td><#list s.sprawy as p>${(p.numer!'')?html}<#sep>; </#list></td></tr>
</#list>
</table>
</body></html>
