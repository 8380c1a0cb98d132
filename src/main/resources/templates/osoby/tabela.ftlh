<#-- The table of persons of osoby/lista and osoby/archiwum (osoby: list of Osoba). -->
<table>
  <tr><th>Nr kartoteki</th><th>Nazwisko i imię</th><th>Data urodzenia</th><th>PESEL</th><th>Adres zamieszkania</th><th></th></tr>
  <#list osoby as o>
  <tr>
    <td>${o.nrKartoteki!}</td>
    <td><a href="${r}/osoby/${o.id?c}/panel">${o.nazwiskoImiona}</a></td>
    <td>${(o.dataUrodzenia)!}</td>
    <td>${(o.dokument.pesel)!}</td>
    <td>${(o.adresZamieszkania.daneAdresowe?filter(x -> x?has_content)?join(", "))!}</td>
    <td><#if o.czyArchiwum><a href="${r}/osoby/${o.id?c}/z_archiwum">Przywróć z archiwum</a><#else><a href="${r}/osoby/${o.id?c}/do_archiwum">Do archiwum</a></#if></td>
  </tr>
  <#else>
  <tr><td colspan="6">Brak osób.</td></tr>
  </#list>
</table>
