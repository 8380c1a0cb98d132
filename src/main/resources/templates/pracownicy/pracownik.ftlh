<#import "/layout.ftlh" as l>
<@l.strona tytul="Dane pracownika">
<#assign r = rc.contextPath + "/spring">
<#assign typy = {"JOPS": "Jednostka organizacyjna pomocy społecznej", "GKRPA": "Gminna Komisja Rozwiązywania Problemów Alkoholowych", "POLICJA": "Policja", "OSWIATA": "Jednostka oświatowa", "OCHRONA_ZDROWIA": "Jednostka ochrony zdrowia", "KURATOR_SADOWY": "Kurator sądowy", "ZANDARMERIA_WOJ": "Żandarmeria wojskowa / jednostka wojskowa", "SOP": "Specjalistyczny ośrodek wsparcia", "OPIEKA_PSYCHOLOG": "Pedagog, psycholog lub terapeuta organizacji pozarządowej", "INNY_PODMIOT": "Inny podmiot"}>
<form method="post" action="${r}/pracownicy<#if pracownik.id??>/${pracownik.id?c}</#if>">
<@l.csrf/>
<#if idInstytucji??><input type="hidden" name="idInstytucji" value="${idInstytucji?c}"></#if>
<@l.pole "pracownik.imie" "Imię"/>
<@l.pole "pracownik.imieDrugie" "Drugie imię"/>
<@l.pole "pracownik.nazwisko" "Nazwisko"/>
<@l.pole "pracownik.funkcja" "Funkcja"/>
<p><label>Typ instytucji <select name="typInstytucji"><option value=""></option>
<#list typy as k, v><option value="${k}"<#if pracownik.typInstytucji?? && pracownik.typInstytucji == k> selected</#if>>${v}</option></#list>
</select></label></p>
<#if grupy??>
<p><label>Grupa uprawnień <select name="grupaUprawnien"><option value=""></option>
<#list grupy as g><option value="${g.id?c}">${g.nazwa!''}</option></#list>
</select></label></p>
</#if>
<fieldset><legend>Telefony</legend>
<#assign i = 0>
<#list pracownik.telefony as t><#if t?? && t.numer??>
<p><input type="text" name="telefony[${i}].numer" value="${t.numer}"> uwagi <input type="text" name="telefony[${i}].uwagi" value="${t.uwagi!''}"></p><#assign i++>
</#if></#list>
<p><input type="text" name="telefony[${i}].numer" value=""> uwagi <input type="text" name="telefony[${i}].uwagi" value=""> (nowy)</p>
</fieldset>
<fieldset><legend>Adresy e-mail</legend>
<#assign i = 0>
<#list pracownik.emaile as e><#if e?? && e.adres??>
<p><input type="text" name="emaile[${i}].adres" value="${e.adres}"></p><#assign i++>
</#if></#list>
<p><input type="text" name="emaile[${i}].adres" value=""> (nowy)</p>
</fieldset>
<button type="submit">Zapisz</button> <a href="${r}/pracownicy">Anuluj</a>
</form>
<#if zespolyPracownika??>
<p>Zespoły i grupy: <#list zespolyPracownika as z>${z.nazwa!''}<#sep>, <#else>brak</#list></p>
<p><a href="${r}/pracownicy/${pracownik.id?c}/panel">Panel pracownika</a></p>
</#if>
</@l.strona>
