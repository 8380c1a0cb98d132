<#import "/layout.ftlh" as l>
<@l.strona tytul="Raport spotkań">
<#include "menu.ftlh">
<form method="post" action="${rc.contextPath}/spring/raport/spotkania">
  <@l.csrf/>
  <@data "dataSpotkaniaOd" "Data spotkania od"/><@data "dataSpotkaniaDo" "Data spotkania do"/>
  <@data "dataPlanowanaOd" "Data planowana od"/><@data "dataPlanowanaDo" "Data planowana do"/>
  <@wybor nazwa="typ" etykieta="Typ" wartosci=["POSIEDZENIE", "SPOTKANIE_ROBOCZE"]/>
  <@wybor nazwa="status" etykieta="Status" wartosci=["ZAPLANOWANE", "ODBYTE", "ODWOLANE"]/>
  <@wybor nazwa="typZespolu" etykieta="Zespół" wartosci=["ZI", "GDP", "GR"]/>
  <@pracownik "pracownik" "Pracownik"/>
  <@osoba "ofiara" "Osoba doznająca przemocy"/>
  <@osoba "sprawca" "Osoba stosująca przemoc"/>
  <@osoba "gosc" "Gość"/>
  <button type="submit">Generuj raport</button>
</form>
</@l.strona>
