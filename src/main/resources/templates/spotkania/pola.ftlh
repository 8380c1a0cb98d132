<#-- The meeting's own fields (included by spotkanie.ftlh and dane.ftlh, which import l, c and spring). -->
<@l.pole "spotkanie.dataPlanowana" "Data planowana" "date"/>
<@l.pole "spotkanie.godzinaPlanowana" "Godzina planowana" "time"/>
<@l.pole "spotkanie.dataSpotkania" "Data spotkania (odbycia)" "date"/>
<@c.wybor "spotkanie.typ" "Rodzaj spotkania" c.typySpotkania/>
<@c.wybor "spotkanie.status" "Status" c.statusySpotkania/>
<@c.wybor "spotkanie.typZespolu" "Spotkanie" c.typyZespolu/>
<@c.tekst "spotkanie.diagnozaSytuacji" "Diagnoza sytuacji"/>
<@c.tekst "spotkanie.uwagi" "Uwagi"/>
<p><label><@spring.formCheckbox "spotkanie.czyMonitowac"/> monitować</label></p>
