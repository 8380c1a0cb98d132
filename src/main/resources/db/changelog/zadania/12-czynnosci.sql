--liquibase formatted sql
--changeset nk:12-czynnosci
-- The free text of notes, correspondence, reminders and monitoring actions: longer than the 255
-- characters the model's defaults gave these columns.
alter table notatka alter column tresc type varchar(4000);
alter table korespondencja alter column tresc type varchar(4000);
alter table korespondencja alter column uwagi type varchar(1000);
alter table monit alter column opis type varchar(1000);
alter table monitoring_dzialanie alter column analiza_sytuacji type varchar(2000);
alter table monitoring_dzialanie alter column ocena_sytuacji type varchar(2000);
alter table monitoring_dzialanie alter column uwaga type varchar(1000);
