--liquibase formatted sql

--changeset nk:14-raporty
-- Working tables that UzupelnienieProceduraOsobaService fills from the cards' XML before a report
-- (ProceduraOsobaMapper) and empties after it: one row per person of a procedure, and the forms of
-- violence found for that person. Deleting a person's row deletes its forms.
create table procedura_osoba (id numeric(18,0) not null, id_procedury numeric(18,0), id_osoby numeric(18,0), typ_osoby varchar(255),
  czy_alkohol smallint, czy_bron smallint, czy_karana smallint, czy_kurator smallint, czy_leczenie_odwykowe smallint,
  czy_leczenie_zaburzen smallint, czy_srodki_odurzajace smallint, czy_policja smallint, czy_osrodek_wsparcia smallint,
  czy_odebranie_dziecka smallint, czy_sad_rodzinny smallint, primary key (id));
create table kategoria_przemocy (id numeric(18,0) not null, procedura_osoba_id numeric(18,0) not null, forma varchar(255),
  wobec_doroslych smallint, wobec_maloletnich smallint, primary key (id));
alter table kategoria_przemocy add constraint fk_kategoria_przemocy_po foreign key (procedura_osoba_id) references procedura_osoba (id) on delete cascade;
-- Texts longer than 255 characters: templates and their blocks, stored reports (HTML), saved queries.
alter table szablon_wydruku alter column tresc type varchar(8191);
alter table blok_ftl alter column tresc type varchar(8191);
alter table raport alter column tresc type varchar(8191);
alter table zapytanie_sql alter column tresc type varchar(8191);
