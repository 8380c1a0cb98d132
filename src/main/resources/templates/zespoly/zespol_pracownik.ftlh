<#import "/layout.ftlh" as l>
<#assign zp = zespolPracownik>
<@l.strona tytul="Rola członka: " + zp.pracownik.imieNazwisko + " (" + (zp.zespol.nazwa!'') + ")">
<#assign r = rc.contextPath + "/spring">
<form method="post" action="${r}/zespoly/${zp.zespol.id?c}/czlonkowie">
<@l.csrf/>
<input type="hidden" name="zespol.id" value="${zp.zespol.id?c}">
<input type="hidden" name="pracownik.id" value="${zp.pracownik.id?c}">
<#list [["czyPrzewodniczacy", "przewodniczący", zp.czyPrzewodniczacy], ["czyZastepcaPrzewodniczacego", "zastępca przewodniczącego", zp.czyZastepcaPrzewodniczacego], ["czySekretarz", "sekretarz", zp.czySekretarz]] as f>
<p><label><input type="checkbox" name="${f[0]}" value="true"<#if f[2]> checked</#if>> ${f[1]}</label><input type="hidden" name="_${f[0]}" value="on"></p>
</#list>
<button type="submit">Zapisz</button> <a href="${r}/zespoly/${zp.zespol.id?c}/czlonkowie">Anuluj</a>
</form>
</@l.strona>
