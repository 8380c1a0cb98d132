<#-- Links between the report screens, included by each of them. -->
<p><a href="${rc.contextPath}/spring/raport/karty">Raport kart</a> | <a href="${rc.contextPath}/spring/raport/procedury">Raport procedur</a> | <a href="${rc.contextPath}/spring/raport/spotkania">Raport spotkań</a> | <a href="${rc.contextPath}/spring/raporty/rodziny-wg-adresow?metoda=wydrukPDF">Rodziny wg adresów (PDF)</a> | <a href="${rc.contextPath}/spring/szablonyWydruku">Szablony wydruku</a></p>
<#macro osoba nazwa etykieta><p><label>${etykieta} <select name="${nazwa}"><option value="">-</option><#list osoby as o><option value="${o.id?c}">${o.nazwiskoImie!''}</option></#list></select></label></p></#macro>
<#macro pracownik nazwa etykieta><p><label>${etykieta} <select name="${nazwa}"><option value="">-</option><#list pracownicy as p><option value="${p.id?c}">${p.nazwiskoImieFunkcja!''}</option></#list></select></label></p></#macro>
<#macro wybor nazwa etykieta wartosci><p><label>${etykieta} <select name="${nazwa}"><option value="">-</option><#list wartosci as w><option value="${w}">${w}</option></#list></select></label></p></#macro>
<#macro data nazwa etykieta><p><label>${etykieta} <input type="date" name="${nazwa}"></label></p></#macro>
<#assign podmioty = ["JOPS", "GKRPA", "POLICJA", "OSWIATA", "OCHRONA_ZDROWIA", "KURATOR_SADOWY", "ZANDARMERIA_WOJ", "SOP", "OPIEKA_PSYCHOLOG", "INNY_PODMIOT"]>
