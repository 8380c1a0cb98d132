<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign m = monitoringDTO>
<#assign q = "osoba=" + osoba.id?c>
<#assign a = r + "/monitoring/" + (m.id??)?then(m.id?c, "nowy")>
<@l.strona tytul="Monitoring: " + osoba.imieNazwisko>
<form method="post" action="${a}?${q}">
  <@l.csrf/>
  <@l.pole "monitoringDTO.dataRozpoczecia" "Rozpoczęcie" "date"/>
  <@l.pole "monitoringDTO.dataZakonczenia" "Zakończenie" "date"/>
  <@l.pole "monitoringDTO.czestotliwoscKontaktu" "Częstotliwość kontaktu"/>
  <h2>Działanie</h2>
  <#-- An existing action is edited in place; "nowe działanie" adds one. -->
  <#assign opcje = {"": "nowe działanie"}><#list m.dzialaniaDTO as d><#assign opcje = opcje + {d.id?c: (d.data!'') + " " + ((d.forma.label)!'')}></#list>
  <p><label>Działanie <@spring.formSingleSelect "monitoringDTO.dzialanieDTO.id", opcje, "onchange=\"if(this.value){location='${a}?${q}&dzialanie='+this.value}\""/></label></p>
  <@l.pole "monitoringDTO.dzialanieDTO.data" "Data" "date"/>
  <@c.wybor "monitoringDTO.dzialanieDTO.forma" "Forma" {"": "", "ROZPOCZECIE": "Wszczęcie monitoringu", "WIZYTA": "Wizyta sprawdzająca stan bezpieczeństwa",
    "KONTAKT_TELEFONICZNY": "Pozyskanie informacji - kontakt telefoniczny",
    "MONITORING_ZDALNY": "Monitoring sytuacji prowadzone za pośrednictwem środków komunikacji elektronicznej",
    "PORADNICTWO": "Udzielenie pomocy w formie poradnictwa", "WSPARCIE": "Udzielenie wsparcia w innej formie",
    "ZAKONCZENIE": "Zakończenie monitoringu", "PRZEDLUZENIE": "Przedłużenie okresu monitorowania"}/>
  <@c.tekst "monitoringDTO.dzialanieDTO.analizaSytuacji" "Analiza sytuacji"/>
  <@c.tekst "monitoringDTO.dzialanieDTO.ocenaSytuacji" "Ocena sytuacji"/>
  <@c.tekst "monitoringDTO.dzialanieDTO.uwaga" "Uwaga"/>
  <#assign opcje = {}><#list pracownicyDTO as p><#assign opcje = opcje + {p.id?c: p.nazwiskoImieFunkcja}></#list>
  <@c.wiele nazwa="dzialanieDTO.pracownicyId" etykieta="Pracownicy" opcje=opcje wybrane=(m.dzialanieDTO.pracownicyId)![] />
  <button type="submit">Zapisz</button>
</form>
<p><a href="${r}/monitoring/lista?${q}">Lista monitoringu</a></p>
</@l.strona>
