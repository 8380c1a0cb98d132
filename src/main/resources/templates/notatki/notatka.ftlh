<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign n = notatka>
<@l.strona tytul="Notatka: " + osoba.imieNazwisko>
<form method="post" action="${r}/notatki<#if n.id??>/${n.id?c}</#if>">
  <@l.csrf/>
  <input type="hidden" name="osoba" value="${osoba.id?c}">
  <#if (n.pracownik.id)??><input type="hidden" name="pracownik" value="${n.pracownik.id?c}"></#if>
  <@l.pole "notatka.data" "Data" "date"/>
  <@l.pole "notatka.tytul" "Tytuł"/>
  <@c.tekst "notatka.tresc" "Treść"/>
  <button type="submit">Zapisz</button>
</form>
<p><a href="${r}/notatki/lista?osoba=${osoba.id?c}">Lista notatek</a></p>
</@l.strona>
