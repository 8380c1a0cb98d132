<#import "/layout.ftlh" as l>
<@l.strona tytul="Dane jednostki">
<#assign r = rc.contextPath + "/spring">
<#assign a = uzytkownik.adres!{}>
<#macro pole nazwa etykieta wartosc><p><label>${etykieta} <input type="text" name="${nazwa}" value="${wartosc}"></label></p></#macro>
<form method="post" action="${r}/uzytkownik">
<@l.csrf/>
<@pole nazwa="nazwa" etykieta="Nazwa jednostki" wartosc=(uzytkownik.nazwa)!""/>
<p>NIP: ${(uzytkownik.nip)!''} (zmiana na stronie <a href="${r}/licencja">licencji</a>)</p>
<fieldset><legend>Adres</legend>
<@pole nazwa="adres.ulica" etykieta="Ulica" wartosc=(a.ulica)!""/>
<@pole nazwa="adres.nrDomu" etykieta="Nr domu" wartosc=(a.nrDomu)!""/>
<@pole nazwa="adres.nrLokalu" etykieta="Nr lokalu" wartosc=(a.nrLokalu)!""/>
<@pole nazwa="adres.kodPocztowy" etykieta="Kod pocztowy" wartosc=(a.kodPocztowy)!""/>
<@pole nazwa="adres.miejscowosc" etykieta="Miejscowość" wartosc=(a.miejscowosc)!""/>
<@pole nazwa="adres.gmina" etykieta="Gmina" wartosc=(a.gmina)!""/>
<@pole nazwa="adres.powiat" etykieta="Powiat" wartosc=(a.powiat)!""/>
<p><label>Województwo <select name="adres.wojewodztwo"><option value=""></option>
<#list wojewodztwa as w><option value="${w.key}"<#if (a.wojewodztwo?? && a.wojewodztwo.name() == w.key)> selected</#if>>${w.value}</option></#list>
</select></label></p>
<@pole nazwa="adres.kraj" etykieta="Kraj" wartosc=(a.kraj)!""/>
</fieldset>
<fieldset><legend>Telefony</legend>
<#assign i = 0>
<#list uzytkownik.telefony as t><#if t?? && t.numer??>
<p><input type="text" name="telefony[${i}].numer" value="${t.numer}"> uwagi <input type="text" name="telefony[${i}].uwagi" value="${t.uwagi!''}"></p><#assign i++>
</#if></#list>
<p><input type="text" name="telefony[${i}].numer" value=""> uwagi <input type="text" name="telefony[${i}].uwagi" value=""> (nowy)</p>
</fieldset>
<fieldset><legend>Adresy e-mail</legend>
<#assign i = 0>
<#list uzytkownik.emaile as e><#if e?? && e.adres??>
<p><input type="text" name="emaile[${i}].adres" value="${e.adres}"></p><#assign i++>
</#if></#list>
<p><input type="text" name="emaile[${i}].adres" value=""> (nowy)</p>
</fieldset>
<button type="submit">Zapisz</button>
</form>
</@l.strona>
