<#import "/layout.ftlh" as l>
<@l.strona tytul="Raport procedur">
<#include "menu.ftlh">
<form method="post" action="${rc.contextPath}/spring/raport/procedury">
  <@l.csrf/>
  <@data "dataRozpoczeciaOd" "Data rozpoczęcia od"/><@data "dataRozpoczeciaDo" "Data rozpoczęcia do"/>
  <@data "dataZamknieciaOd" "Data zakończenia od"/><@data "dataZamknieciaDo" "Data zakończenia do"/>
  <@wybor nazwa="podmiotInicjujacyTyp" etykieta="Podmiot inicjujący" wartosci=podmioty/>
  <#list [["obecnoscProtokoluKoncowego", "Protokół końcowy", kryteriumObecnoscProtokoluKoncowego], ["obecnoscKoordynatora", "Koordynator", kryteriumObecnoscKoordynatora], ["statusRealizacji", "Status", kryteriumStatusRealizacji]] as k>
  <p><label>${k[1]} <select name="${k[0]}"><#list k[2] as w><option value="${w}">${w.label}</option></#list></select></label></p>
  </#list>
  <@wybor nazwa="powodZakonczenia" etykieta="Powód zakończenia" wartosci=["USTANIE_PRZEMOCY", "BRAK_ZASADNOSCI", "DO_INNEGO_ZI_BEZ_WSZCZECIA", "DO_INNEGO_ZI_PO_WSZCZECIU"]/>
  <@wybor nazwa="wiecejNizJednaKartaA" etykieta="Więcej niż jedna karta A" wartosci=["true", "false"]/>
  <@pracownik "zakladajacy" "Zakładający"/>
  <@pracownik "koordynator" "Koordynator"/>
  <@osoba "ofiara" "Osoba doznająca przemocy"/>
  <@osoba "sprawca" "Osoba stosująca przemoc"/>
  <p>Według treści kart:
  <#list [["czyAlkohol", "alkohol"], ["czyBron", "broń"], ["czyKarana", "karana"], ["czyKurator", "kurator"], ["czyLeczenieOdwykowe", "leczenie odwykowe"], ["czyLeczenieZaburzen", "leczenie zaburzeń"], ["czySrodkiOdurzajace", "środki odurzające"], ["czyPolicja", "Policja"], ["czyOsrodekWsparcia", "ośrodek wsparcia"], ["czyOdebranieDziecka", "odebranie dziecka"]] as f>
  <label><input type="checkbox" name="filtrProcedurOsoba.${f[0]}" value="true"> ${f[1]}</label>
  </#list></p>
  <button type="submit">Generuj raport</button>
</form>
</@l.strona>
