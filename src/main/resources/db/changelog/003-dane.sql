--liquibase formatted sql

--changeset nk:003-dane
-- The rows the program reads at start: a permission group with every role but ODCZYT_TYLKO_WLASNE,
-- the first administrator (login admin, password admin, hashed by HaszowanieHasel), one
-- interdisciplinary team, the unit, the autonumbering schemes and the settings.
insert into grupa_uprawnien (id, nazwa) values (1, 'Administratorzy');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ROLA_ADMINISTRATOR');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ROLA_PRACOWNIK');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ROLA_KSIEGOWA');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_KARTY_A');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_KARTY_B');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_KARTY_C');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_KARTY_D');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ZAPIS_KARTY_A');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ZAPIS_KARTY_B');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ZAPIS_KARTY_C');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ZAPIS_KARTY_D');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_OSOBY');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ZAPIS_OSOBY');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_KAŻDEJ_KARTY');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ODCZYT_DANE_UZYTKOWNIKA');
insert into grupa_uprawnien_uprawnienia (grupa_uprawnien_id, uprawnienia) values (1, 'ZAPIS_DANE_UZYTKOWNIKA');
alter sequence gen_grupa_uprawnien restart with 1;
insert into pracownik (id, imie, nazwisko, czy_archiwum, uprawnienia_uwi_telnienie_login, uprawnienia_uwi_telnienie_haslo, uwierzytelnienie_zablokowany, data_zmiany_hasla, uprawnienia_grupa_id) values (1, 'Administrator', 'Systemu', 0, 'admin', 'admin', 0, current_date, 1);
alter sequence gen_pracownik restart with 1;
insert into zespol (id, nazwa, typ) values (1, 'Zespół interdyscyplinarny', 'ZI');
insert into zespol_pracownik (zespol_id, pracownik_id) values (1, 1);
alter sequence gen_zespol restart with 1;
insert into uzytkownik (id, nazwa) values (1, 'Jednostka');
alter sequence gen_uzytkownik restart with 1;
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (1, 'POSTEPOWANIE', 0, '$auto/$rok', 0);
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (2, 'PROCEDURA', 0, '$auto/$rok', 0);
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (3, 'PROTOKOL_KONCOWY', 0, '$auto/$rok', 0);
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (4, 'KARTOTEKA_OSOBA', 0, '$auto/$rok', 0);
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (5, 'KARTOTEKA_RODZINA', 0, '$auto/$rok', 0);
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (6, 'PROTOKOL_SPOTKANIA', 0, '$auto/$rok', 0);
insert into autonumeracja (id, obiekt, numer, schemat, aktywna) values (7, 'KORESPONDENCJA', 0, '$auto/$rok', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (1, 1, 'SPOTKANIE_WYBOR_ZESPOLU', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (2, 2, 'PROCEDURA_WYBOR_ZESPOLU', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (3, 3, 'FILTR_LISTY_OSOB_WG_PRACOWNIKA', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (4, 4, 'WYMOG_ZMIANY_HASLA', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (5, 5, 'MONIT_DZIALANIE_ETAP', 1);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (6, 6, 'MONIT_KORESPONDENCJA', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (7, 7, 'MONIT_NOTATKA', 0);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (8, 8, 'MONIT_MONITORING_DZIALANIE', 1);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (9, 9, 'MONIT_POSTEPOWANIE_ETAP', 1);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (10, 10, 'MONIT_SPOTKANIE', 1);
insert into ustawienie (id, nr_porzadkowy, parametr, wartosc_logiczna) values (11, 11, 'MONIT_PROGRAM_RESOC', 1);
alter sequence gen_ustawienie restart with 11;
insert into zmienna_wydruku (id) values (1);
