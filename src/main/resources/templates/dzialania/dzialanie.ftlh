<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign q = "osoba=" + ((osoba.id?c)!"") + "&spotkanie=" + ((spotkanie.id?c)!"")>
<#assign d = dzialanieDTO>
<@l.strona tytul="Działanie">
<form method="post" action="${r}/dzialania<#if d.id??>/${d.id?c}</#if>?${q}">
  <@l.csrf/>
  <#if d.id??><input type="hidden" name="id" value="${d.id?c}"></#if>
  <@c.wybor "dzialanieDTO.typ" "Rodzaj działania" c.typyDzialan/>
  <@l.pole "dzialanieDTO.typInny" "Inne (jakie)"/>
  <@c.wybor "dzialanieDTO.typPlacowki" "Placówka" c.typyPlacowki/>
  <#assign opcje = {"": ""}><#list procedury as p><#assign opcje = opcje + {p.id?c: p.label}></#list>
  <@c.wybor "dzialanieDTO.proceduraId" "Procedura" opcje/>
  <#assign opcje = {}><#list pracownicy as p><#assign opcje = opcje + {p.id?c: p.nazwiskoImieFunkcja}></#list>
  <@c.wiele nazwa="pracownicyId" etykieta="Pracownicy" opcje=opcje wybrane=(d.pracownicyId)![] />
  <#assign opcje = {"": ""}><#list szablonyWydruku as s><#assign opcje = opcje + {s.id?c: (s.nazwa)!(s.id?c)}></#list>
  <@c.wybor "dzialanieDTO.szablonWydruku" "Szablon wydruku" opcje/>
  <h2>Etap działania</h2>
  <#-- An existing stage is edited in place; "nowy etap" adds one. -->
  <#assign opcje = {"": "nowy etap"}><#list d.dzialanieEtapyDTO![] as e><#assign opcje = opcje + {e.id?c: (e.data!'') + " " + (e.status!'')}></#list>
  <p><label>Etap <@spring.formSingleSelect "dzialanieDTO.dzialanieEtapDTO.id", opcje, "onchange=\"if(this.value){location='${r}/dzialania/${(d.id?c)!}/etapy/'+this.value+'?${q}'}\""/></label></p>
  <@l.pole "dzialanieDTO.dzialanieEtapDTO.data" "Data etapu" "date"/>
  <@c.wybor "dzialanieDTO.dzialanieEtapDTO.status" "Status" c.statusyDzialania/>
  <@c.tekst "dzialanieDTO.dzialanieEtapDTO.uwaga" "Uwaga"/>
  <button type="submit">Zapisz</button>
</form>
<p><a href="${r}/dzialania/lista?${q}">Plan pomocy</a></p>
</@l.strona>
