<#import "/layout.ftlh" as l>
<@l.strona tytul="Zmienne wydruku">
<#assign r = rc.contextPath + "/spring">
<p>Linie pieczątki, dostępne w szablonach jako <code>${r"${pieczatkaLinia1}"}</code> ... <code>${r"${pieczatkaLinia4}"}</code> oraz <code>${r"${pieczatka}"}</code>.</p>
<form method="post" action="${r}/zmienneWydruku">
  <@l.csrf/>
  <#if zmiennaWydruku.id??><input type="hidden" name="id" value="${zmiennaWydruku.id?c}"></#if>
  <@l.pole "zmiennaWydruku.pieczatkaLinia1" "Pieczątka, linia 1"/>
  <@l.pole "zmiennaWydruku.pieczatkaLinia2" "Pieczątka, linia 2"/>
  <@l.pole "zmiennaWydruku.pieczatkaLinia3" "Pieczątka, linia 3"/>
  <@l.pole "zmiennaWydruku.pieczatkaLinia4" "Pieczątka, linia 4"/>
  <button type="submit">Zapisz</button>
</form>
<p><a href="${r}/szablonyWydruku">Szablony wydruku</a></p>
</@l.strona>
