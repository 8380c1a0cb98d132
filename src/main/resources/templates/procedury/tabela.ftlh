<#-- The table of procedures (ProceduraDTO: procedury), with links to their panels (q: the person's query). -->
<#macro osoby lista><#list lista![] as o>${o.imieNazwisko}<#sep>, </#list></#macro>
<table border="1">
  <tr><th>Procedura</th><th>Data rozpoczęcia</th><th>Data zakończenia</th><th>Koordynator</th><th>Osoby doznające przemocy</th><th>Osoby stosujące przemoc</th><th></th></tr>
  <#list procedury as p>
  <tr><td>${p.label}</td><td>${(p.dataRozpoczecia)!}</td><td>${(p.dataZakonczenia)!}</td><td>${(p.koordynator.imieNazwiskoFunkcja)!}</td>
    <td><@osoby p.ofiary/></td><td><@osoby p.sprawcy/></td><td><a href="${r}/procedury/${p.id?c}/panel${q}">Panel</a></td></tr>
  <#else>
  <tr><td colspan="7">Brak procedur.</td></tr>
  </#list>
</table>
