<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign powody = {"USTANIE_PRZEMOCY": "ustanie przemocy i uzasadnione przypuszczenie o zaprzestaniu dalszego jej stosowania",
  "BRAK_ZASADNOSCI": "rozstrzygnięcie o braku zasadności podejmowania działań",
  "DO_INNEGO_ZI_BEZ_WSZCZECIA": "przekazanie do innego zespołu bez wszczęcia procedury", "DO_INNEGO_ZI_PO_WSZCZECIU": "przekazanie do innego zespołu po wszczęciu procedury"}>
<@l.strona tytul="Protokół końcowy procedury">
<#include "/procedury/menu.ftlh">
<#if protokolKoncowyDTO??>
<#assign pk = protokolKoncowyDTO>
<table border="1">
  <tr><th>Numer</th><td>${pk.numer!}</td></tr>
  <tr><th>Data utworzenia</th><td>${(pk.dataUtworzenia)!}</td></tr>
  <tr><th>Data zakończenia procedury</th><td>${(pk.dataZakonczeniaProcedury)!}</td></tr>
  <tr><th>Powód zakończenia</th><td>${(powody[pk.powodZakonczeniaProcedury?string])!}</td></tr>
  <tr><th>Osoby</th><td><#list procedura.protokolKoncowy.osobyPowiazane as o>${o.imieNazwisko}<#sep>, </#list></td></tr>
  <tr><th>Skład</th><td><#list pk.pracownicy![] as pr>${pr.imieNazwiskoFunkcja}<#sep>, </#list></td></tr>
  <tr><th>Opis</th><td>${procedura.protokolKoncowy.opis!}</td></tr>
</table>
<p><a href="${pbaza}/protokol/${pk.id?c}/edycja${q}">Edytuj protokół</a> |
  <a href="${pbaza}/protokol/${pk.id?c}/usun${q}" onclick="return confirm('Usunąć protokół końcowy?')">Usuń protokół</a></p>
<#else>
<p>Procedura nie ma protokołu końcowego. <a href="${pbaza}/protokol/nowy${q}">Nowy protokół końcowy</a></p>
</#if>
</@l.strona>
