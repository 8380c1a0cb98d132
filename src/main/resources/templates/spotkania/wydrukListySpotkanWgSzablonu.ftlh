<#import "/layout.ftlh" as l>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Wydruk listy spotkań wg szablonu" + (osoba??)?then(": " + (osoba.imieNazwisko)!"", "")>
<form method="post" action="${r}/szablony/wydrukZSzablonu<#if osoba??>?osoba=${osoba.id?c}</#if>">
  <@l.csrf/>
  <@l.pole "filtrSpotkan.dataPlanowanaOd" "Data planowana od" "date"/>
  <@l.pole "filtrSpotkan.dataPlanowanaDo" "do" "date"/>
  <@l.pole "filtrSpotkan.dataSpotkaniaOd" "Data spotkania od" "date"/>
  <@l.pole "filtrSpotkan.dataSpotkaniaDo" "do" "date"/>
  <#assign opcje = {"": ""}><#list typy as t><#assign opcje = opcje + {t.name(): t.label}></#list>
  <@c.wybor "filtrSpotkan.typ" "Rodzaj" opcje/>
  <#assign opcje = {}><#list statusy as s><#assign opcje = opcje + {s.name(): s.label}></#list>
  <@c.wiele nazwa="statusy" etykieta="Statusy" opcje=opcje wybrane=(filtrSpotkan.statusy)![] znacznik=false />
  <@c.wybor "filtrSpotkan.typZespolu" "Spotkanie" c.typyZespolu/>
  <#assign opcje = {"": ""}><#list szablonyWydruku as s><#assign opcje = opcje + {s.id?c: (s.nazwa)!(s.id?c)}></#list>
  <@c.wybor "filtrSpotkan.szablonWydruku" "Szablon wydruku" opcje/>
  <button type="submit" name="wynik" value="1">Policz spotkania</button>
  <button type="submit" formtarget="_blank">Drukuj</button>
</form>
<#if wynik??><p>Liczba spotkań spełniających warunki: ${wynik}</p></#if>
</@l.strona>
