--liquibase formatted sql

--changeset nk:11-procedury
-- A final protocol is deleted by orphan removal (ProceduraService.usun), which Hibernate runs before it
-- clears the protocol's persons and employees: their rows go with the protocol.
alter table protokol_koncowy_osoba drop constraint FKaxie5kdrnp4jrmuk3uhsybr0x;
alter table protokol_koncowy_osoba add constraint FKaxie5kdrnp4jrmuk3uhsybr0x foreign key (protokol_koncowy_id) references protokol_koncowy (id) on delete cascade;
alter table protokol_koncowy_pracownik drop constraint FK1cg62rf8pyqrdfnb9ft002b7e;
alter table protokol_koncowy_pracownik add constraint FK1cg62rf8pyqrdfnb9ft002b7e foreign key (protokol_koncowy_id) references protokol_koncowy (id) on delete cascade;
