<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Wydruk działań osoby wg szablonu: " + osoba.imieNazwisko>
<form method="post" action="${r}/wydrukDzialan/${osoba.id?c}">
  <@l.csrf/>
  <@l.pole "filtrDzialan.dataDzialaniaOd" "Data etapu od" "date"/>
  <@l.pole "filtrDzialan.dataDzialaniaDo" "do" "date"/>
  <#assign opcje = {}><#list typyDzialan as t><#assign opcje = opcje + {t.name(): t.label}></#list>
  <@c.wiele nazwa="typy" etykieta="Rodzaje działań" opcje=opcje wybrane=(filtrDzialan.typy)![] znacznik=false />
  <#assign opcje = {}><#list statusyDzialan as s><#assign opcje = opcje + {s.name(): c.statusyDzialania[s.name()]}></#list>
  <@c.wiele nazwa="statusy" etykieta="Statusy etapów" opcje=opcje wybrane=(filtrDzialan.statusy)![] znacznik=false />
  <#assign opcje = {"": ""}><#list szablonyWydruku as s><#assign opcje = opcje + {s.id?c: (s.nazwa)!(s.id?c)}></#list>
  <@c.wybor "filtrDzialan.szablonWydruku" "Szablon wydruku" opcje/>
  <button type="submit" name="wynik" value="1">Policz działania</button>
  <button type="submit" formtarget="_blank">Drukuj</button>
</form>
<#if wynik??><p>Liczba działań spełniających warunki: ${wynik}</p></#if>
<p><a href="${r}/dzialania/lista?osoba=${osoba.id?c}">Plan pomocy osoby</a></p>
</@l.strona>
