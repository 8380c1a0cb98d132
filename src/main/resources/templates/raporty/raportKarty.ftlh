<#import "/layout.ftlh" as l>
<@l.strona tytul="Raport kart">
<#include "menu.ftlh">
<form method="post" action="${rc.contextPath}/spring/raport/karty">
  <@l.csrf/>
  <p>Typy kart: <#list typyKart as t><label><input type="checkbox" name="typyKart" value="${t}"> ${t}</label> </#list></p>
  <@data "dataWplynieciaOd" "Data wpłynięcia od"/><@data "dataWplynieciaDo" "Data wpłynięcia do"/>
  <@data "dataWypelnieniaOd" "Data wypełnienia od"/><@data "dataWypelnieniaDo" "Data wypełnienia do"/>
  <@osoba "ofiara" "Osoba doznająca przemocy"/>
  <@osoba "sprawca" "Osoba stosująca przemoc"/>
  <p><label>Osoby w środowisku <select name="osobyWSrodowisku" multiple size="5"><#list osoby as o><option value="${o.id?c}">${o.nazwiskoImie!''}</option></#list></select></label></p>
  <@pracownik "skladajacy" "Składający"/>
  <@wybor nazwa="podmiotInicjujacyTyp" etykieta="Podmiot inicjujący" wartosci=podmioty/>
  <@wybor nazwa="niepelnoletniOfiaraPrzemocy" etykieta="Niepełnoletnia osoba doznająca przemocy" wartosci=["true", "false"]/>
  <@wybor nazwa="niepelenoletniSprawcaPrzemocy" etykieta="Niepełnoletnia osoba stosująca przemoc" wartosci=["true", "false"]/>
  <button type="submit">Generuj raport</button>
</form>
</@l.strona>
