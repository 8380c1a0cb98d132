<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<#macro adres sciezka>
  <@l.pole sciezka + ".kraj" "Kraj"/>
  <p><label>Województwo <@spring.formSingleSelect sciezka + ".wojewodztwo", {"": "", "BRAK_DANYCH": "brak danych", "DOLNOSLASKIE": "dolnośląskie",
    "KUJAWSKO_POMORSKIE": "kujawsko-pomorskie", "LUBELSKIE": "lubelskie", "LUBUSKIE": "lubuskie", "LODZKIE": "łódzkie",
    "MALOPOLSKIE": "małopolskie", "MAZOWIECKIE": "mazowieckie", "OPOLSKIE": "opolskie", "PODKARPACKIE": "podkarpackie",
    "PODLASKIE": "podlaskie", "POMORSKIE": "pomorskie", "SLASKIE": "śląskie", "SWIETOKRZYSKIE": "świętokrzyskie",
    "WARMIŃSKO_MAZURSKIE": "warmińsko-mazurskie", "WIELKOPOLSKIE": "wielkopolskie", "ZACHODNIOPOMORSKIE": "zachodniopomorskie"}/></label></p>
  <@l.pole sciezka + ".powiat" "Powiat"/>
  <@l.pole sciezka + ".gmina" "Gmina"/>
  <@l.pole sciezka + ".kodPocztowy" "Kod pocztowy"/>
  <@l.pole sciezka + ".miejscowosc" "Miejscowość"/>
  <@l.pole sciezka + ".ulica" "Ulica"/>
  <@l.pole sciezka + ".nrDomu" "Nr domu"/>
  <@l.pole sciezka + ".nrLokalu" "Nr lokalu"/>
</#macro>
<@l.strona tytul="Dane osoby">
<form method="post" action="${r}/osoby<#if osoba.id??>/${osoba.id?c}</#if>">
  <@l.csrf/>
  <#if idRodziny??><input type="hidden" name="idRodziny" value="${idRodziny?c}"></#if>
  <#if idOsoby??><input type="hidden" name="idOsoby" value="${idOsoby?c}"></#if>
  <@l.pole "osoba.nrKartoteki" "Nr kartoteki"/>
  <p><label><@spring.formCheckbox "osoba.pokrzywdzony"/> osoba doznająca przemocy</label>
     <label><@spring.formCheckbox "osoba.podejrzany"/> osoba stosująca przemoc</label></p>
  <@l.pole "osoba.imie" "Imię"/>
  <@l.pole "osoba.imieDrugie" "Drugie imię"/>
  <@l.pole "osoba.nazwisko" "Nazwisko"/>
  <p><label>Płeć <@spring.formSingleSelect "osoba.plec", {"": "", "K": "kobieta", "M": "mężczyzna", "I": "nieustalona"}/></label></p>
  <@l.pole "osoba.urodziny.data" "Data urodzenia" "date"/>
  <p><label><@spring.formCheckbox "osoba.wiekOrientacyjnie"/> data urodzenia orientacyjna</label></p>
  <@l.pole "osoba.urodziny.miejsce" "Miejsce urodzenia"/>
  <@l.pole "osoba.dataZgonu" "Data zgonu" "date"/>
  <h2>Dokument</h2>
  <@l.pole "osoba.dokument.pesel" "PESEL"/>
  <p><label>Rodzaj dokumentu <@spring.formSingleSelect "osoba.dokument.typ", {"": "", "DOWOD_OSOBISTY": "Dowód osobisty", "KARTA_POBYTU": "Karta pobytu", "PASZPORT": "Paszport"}/></label></p>
  <@l.pole "osoba.dokument.seria" "Seria"/>
  <@l.pole "osoba.dokument.numer" "Numer"/>
  <h2>Rodzice</h2>
  <@l.pole "osoba.matka.imie" "Imię matki"/>
  <@l.pole "osoba.matka.nazwisko" "Nazwisko matki"/>
  <@l.pole "osoba.ojciec.imie" "Imię ojca"/>
  <@l.pole "osoba.ojciec.nazwisko" "Nazwisko ojca"/>
  <h2>Adres zamieszkania</h2>
  <@adres "osoba.adresZamieszkania"/>
  <h2>Adres pobytu</h2>
  <@adres "osoba.adresPobytu"/>
  <h2>Niepełnosprawność</h2>
  <p><label>Orzeczenie <@spring.formSingleSelect "osoba.orzeczenieONiepelnosprawnosci", {"": "", "BRAK": "brak", "LEKKI": "lekki", "UMIARKOWANY": "umiarkowany", "ZNACZNY": "znaczny"}/></label></p>
  <p><label>Rodzaj <@spring.formSingleSelect "osoba.rodzajNiepelnosprawnosci", {"": "", "FIZYCZNA": "fizyczna", "INTELEKTUALNA": "intelektualna", "PSYCHICZNA": "psychiczna", "SENSORYCZNA": "sensoryczna", "SPRZEZONA": "sprzężona"}/></label></p>
  <@spring.bind "osoba.uwagi"/>
  <p><label>Uwagi <textarea name="${spring.status.expression}">${spring.stringStatusValue}</textarea></label></p>
  <button type="submit">Zapisz</button>
</form>
<#if osoba.id??><p><a href="${r}/osoby/${osoba.id?c}/panel">Panel osoby</a></p></#if>
</@l.strona>
