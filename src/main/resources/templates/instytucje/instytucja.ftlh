<#import "/layout.ftlh" as l>
<@l.strona tytul="Dane instytucji">
<#assign r = rc.contextPath + "/spring">
<#assign typy = {"JOPS": "Jednostka organizacyjna pomocy społecznej", "GKRPA": "Gminna Komisja Rozwiązywania Problemów Alkoholowych", "POLICJA": "Policja", "OSWIATA": "Jednostka oświatowa", "OCHRONA_ZDROWIA": "Jednostka ochrony zdrowia", "KURATOR_SADOWY": "Kurator sądowy", "ZANDARMERIA_WOJ": "Żandarmeria wojskowa / jednostka wojskowa", "SOP": "Specjalistyczny ośrodek wsparcia", "OPIEKA_PSYCHOLOG": "Pedagog, psycholog lub terapeuta organizacji pozarządowej", "INNY_PODMIOT": "Inny podmiot"}>
<form method="post" action="${r}/instytucje<#if instytucja.id??>/${instytucja.id?c}</#if>">
<@l.csrf/>
<#if pracownik??><input type="hidden" name="idPracownika" value="${pracownik.id?c}"><p>Instytucja pracownika: ${pracownik.imieNazwisko}</p></#if>
<@l.pole "instytucja.nazwa" "Nazwa"/>
<p><label>Typ <select name="typ"><option value=""></option>
<#list typy as k, v><option value="${k}"<#if instytucja.typ?? && instytucja.typ == k> selected</#if>>${v}</option></#list>
</select></label></p>
<fieldset><legend>Adres</legend>
<#if (instytucja.adres.id)??><input type="hidden" name="adres.id" value="${instytucja.adres.id?c}"></#if>
<@l.pole "instytucja.adres.ulica" "Ulica"/>
<@l.pole "instytucja.adres.nrDomu" "Nr domu"/>
<@l.pole "instytucja.adres.nrLokalu" "Nr lokalu"/>
<@l.pole "instytucja.adres.kodPocztowy" "Kod pocztowy"/>
<@l.pole "instytucja.adres.miejscowosc" "Miejscowość"/>
</fieldset>
<fieldset><legend>Telefony</legend>
<#assign i = 0>
<#list instytucja.telefony as t><#if t?? && t.numer??>
<p><input type="text" name="telefony[${i}].numer" value="${t.numer}"> uwagi <input type="text" name="telefony[${i}].uwagi" value="${t.uwagi!''}"></p><#assign i++>
</#if></#list>
<p><input type="text" name="telefony[${i}].numer" value=""> uwagi <input type="text" name="telefony[${i}].uwagi" value=""> (nowy)</p>
</fieldset>
<fieldset><legend>Adresy e-mail</legend>
<#assign i = 0>
<#list instytucja.emaile as e><#if e?? && e.adres??>
<p><input type="text" name="emaile[${i}].adres" value="${e.adres}"></p><#assign i++>
</#if></#list>
<p><input type="text" name="emaile[${i}].adres" value=""> (nowy)</p>
</fieldset>
<button type="submit">Zapisz</button> <a href="${r}/instytucje">Anuluj</a>
</form>
</@l.strona>
