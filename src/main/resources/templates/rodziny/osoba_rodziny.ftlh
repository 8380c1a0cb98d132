<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign oid = osoba.id?c>
<@l.strona tytul="Środowiska domowe osoby: " + osoba.imionaNazwisko>
<p><a href="${r}/osoby/${oid}/panel">Panel osoby</a> | <a href="${r}/rodziny/nowa?idOsoby=${oid}">Nowe środowisko domowe z tą osobą</a></p>
<table>
  <tr><th>Nr kartoteki</th><th>Rodzina</th><th>Rola osoby</th><th></th></tr>
  <#list osoba.osobaRodziny as ro>
  <tr>
    <td>${ro.rodzina.nrKartoteki!}</td>
    <td><a href="${r}/rodziny/${ro.rodzina.id?c}/panel?osoba=${oid}">${ro.rodzina.nazwa}</a></td>
    <td>${(ro.typRelacji.label)!}</td>
    <td><a href="${r}/osoby/${oid}/rodziny/odlacz?osobaRodzinaId=${ro.id}">Odłącz</a></td>
  </tr>
  <#else>
  <tr><td colspan="4">Osoba nie należy do żadnego środowiska domowego.</td></tr>
  </#list>
</table>
<form method="post" action="${r}/osoby/${oid}/rodziny/dolacz">
  <@l.csrf/>
  <#-- named after the model attribute, so the chosen family is loaded whole -->
  <label>Dołącz do rodziny <select name="wybranaRodzina"><option value=""></option>
  <#list wszystkieRodziny as w><option value="${w.id?c}">${w.nazwa}<#if w.nrKartoteki??> (${w.nrKartoteki})</#if></option></#list>
  </select></label>
  <button type="submit">Dołącz</button>
</form>
</@l.strona>
