--liquibase formatted sql

--changeset nk:001-schemat
create sequence gen_adres;
create sequence gen_grupa_uprawnien;
create sequence gen_raport;
create sequence gen_zalacznik;
create sequence gen_zapytanie_sql;
create table adres (id numeric(18,0) not null, gmina varchar(255), kod_pocztowy varchar(255), kraj varchar(255), miejscowosc varchar(255), nr_domu varchar(255), nr_lokalu varchar(255), powiat varchar(255), ulica varchar(255), wojewodztwo varchar(255), primary key (id));
create table autonumeracja (id integer not null, aktywna smallint, numer integer, obiekt varchar(255), schemat varchar(255), primary key (id));
create table grupa_uprawnien (id numeric(18,0) not null, nazwa varchar(255), primary key (id));
create table grupa_uprawnien_uprawnienia (grupa_uprawnien_id numeric(18,0) not null, uprawnienia varchar(255));
create table raport (id numeric(18,0) not null, data_utworzenia timestamp, plik varchar(255), tresc varchar(255), typ varchar(255), za_okres varchar(255), primary key (id));
create table zalacznik (id numeric(18,0) not null, hash varchar(255), korespondencja_id numeric(18,0), monitoring_id numeric(18,0), nazwa varchar(255), notatka_id numeric(18,0), sciezka varchar(255), spotkanie_id numeric(18,0), primary key (id));
create table zapytanie_sql (id numeric(18,0) not null, kod varchar(255), skladnia varchar(255), tresc varchar(255), tytul varchar(255), primary key (id));
create table zmienna_wydruku (id integer not null, pieczatka_linia_1 varchar(255), pieczatka_linia_2 varchar(255), pieczatka_linia_3 varchar(255), pieczatka_linia_4 varchar(255), primary key (id));
alter table grupa_uprawnien add constraint UK_2l2hhawavkr74ad0nw689nd14 unique (nazwa);
alter table grupa_uprawnien_uprawnienia add constraint FKvj2gko3vyucwdajhvwsdjdb3 foreign key (grupa_uprawnien_id) references grupa_uprawnien;
