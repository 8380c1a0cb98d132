<#import "/layout.ftlh" as l>
<@l.strona tytul="Wykaz procedur: " + pracownik.nazwiskoImieFunkcja>
<#assign r = rc.contextPath + "/spring">
<#assign p = r + "/pracownicy/" + pracownik.id?c>
<#assign statusy = {"WSZYSTKIE": "Wszystkie", "KONTYNUOWANE": "Kontynuowane", "ZAKONCZONE": "Zakończone"}>
<p><a href="${p}/panel">Panel pracownika</a></p>
<form method="post" action="${p}/wykaz/procedury">
  <@l.csrf/>
  <label>Rozpoczęta od <input type="date" name="dataRozpoczeciaOd" value="${filtr.dataRozpoczeciaOd!''}"></label>
  <label>do <input type="date" name="dataRozpoczeciaDo" value="${filtr.dataRozpoczeciaDo!''}"></label>
  <label>Zakończona od <input type="date" name="dataZamknieciaOd" value="${filtr.dataZamknieciaOd!''}"></label>
  <label>do <input type="date" name="dataZamknieciaDo" value="${filtr.dataZamknieciaDo!''}"></label>
  <label>Status <select name="statusRealizacji">
  <#list statusy as k, v><option value="${k}"<#if filtr.statusRealizacji?? && filtr.statusRealizacji == k> selected</#if>>${v}</option></#list>
  </select></label>
  <button type="submit">Filtruj</button>
</form>
<table class="procedury">
<tr><th>Procedura</th><th>Rozpoczęta</th><th>Zakończona</th></tr>
<#list procedury as pr>
<tr><td><a href="${r}/procedury/${pr.id?c}/panel">${pr.label}</a></td><td>${pr.dataRozpoczecia!''}</td><td>${pr.dataZakonczenia!''}</td></tr>
<#else>
<tr><td colspan="3">Brak procedur.</td></tr>
</#list>
</table>
</@l.strona>
