<#-- The generic editor of a 2015-01-20 card (one form: card data, its persons and its content). The buttons of
     section "Osoby" post the form to /kartaAjax, which fills the content's persons from the ticked ones. -->
<#import "/spring.ftl" as spring>
<#import "/layout.ftlh" as l>
<#import "/karty/pola.ftlh" as p>
<#import "/karty/v20150120/tresc.ftlh" as t>

<#macro osobyDTO sciezka etykieta lista>
<@spring.bind sciezka/>
<#assign wybrane = []><#list spring.status.actualValue![] as o><#if o.id??><#assign wybrane = wybrane + [o.id]></#if></#list>
<p>${etykieta}: <input type="hidden" name="_${spring.status.expression}" value="on">
<#list lista as o><label><input type="checkbox" name="${spring.status.expression}" value="${o.id?c}"<#if wybrane?seq_contains(o.id)> checked</#if>> ${o.nazwiskoImie!}</label> </#list></p>
</#macro>

<#macro edytor T>
<#assign r = rc.contextPath + "/spring">
<#assign props = .vars["properties" + T]!{}>
<form method="post" action="${r}/karty/${T}<#if karta.id??>/${karta.id?c}</#if>">
  <@l.csrf/>
  <@spring.bind "karta"/><#list spring.status.errorMessages as b><p class="error">${b}</p></#list>
  <@p.ukryte "karta.id"/><@p.ukryte "karta.typ" T/><@p.ukryte "karta.pokrzywdzona"/>
  <h2>Karta</h2>
  <p><@p.tekst "karta.nrSprawy" "Nr sprawy"/> <@p.tekst "karta.miejscowosc" "Miejscowość"/></p>
  <p><@p.tekst "karta.dataWypelnienia" "Data wypełnienia" "date"/> <@p.tekst "karta.dataWplyniecia" "Data wpływu" "date"/></p>
  <#assign procedury = {}><#list listaProcedur![] as pr><#assign procedury = procedury + {(pr.id?c)!"": pr.label?has_content?then(pr.label, "(nowa procedura)")}></#list>
  <p><label>Procedura <@spring.formSingleSelect "karta.procedura", procedury/></label>
    <@p.wybor "karta.procedura.podmiotInicjujacyTyp" "Typ jednostki inicjującej procedurę" p.typyJednostek/></p>
  <p><@p.wybor "karta.skladajacy" "Składający" p.opcjeId(listaPracownikow![], "imieNazwisko")/></p>
  <p><label>Podmiot inicjujący <@spring.formSingleSelect path="karta.podmiotInicjujacy" options={"": ""} + p.opcjeId(instytucje![]) attributes='data-podmiot'/></label>
    <@p.wybor "karta.podmiotInicjujacyTyp" "Typ podmiotu" p.typyJednostek/></p>
  <p><label>Osoba stosująca przemoc <@spring.formSingleSelect path=(karta.id??)?then("karta.agresor", "karta.agresor.id") options={"": ""} + p.opcjeId(podejrzani![], "nazwiskoImie") attributes='data-agresor'/></label></p>
  <p><@p.check "karta.doSprawozdania" "do sprawozdania"/></p>
  <#if T == "A">
  <h2>Osoby</h2>
  <#assign rodzina = czlonkowieRodziny![]><#if osoba?? && osoba.id?? && !(rodzina?map(o -> o.id)?seq_contains(osoba.id))><#assign rodzina = [osoba] + rodzina></#if>
  <@osobyDTO "karta.ofiaryPrzemocy" "Osoby doznające przemocy" rodzina/>
  <button type="submit" formaction="${r}/kartaAjax/daneOfiarPrzemocy">Wpisz do sekcji 1</button>
  <@osobyDTO "karta.swiadkowie" "Świadkowie" swiadkowie![]/>
  <button type="submit" formaction="${r}/kartaAjax/daneSwiadkow">Wpisz do sekcji 8</button>
  <@osobyDTO "karta.czlonkowieRodziny" "Członkowie rodziny" rodzina/>
  <button type="submit" formaction="${r}/kartaAjax/daneCzlonkowRodziny">Wpisz do sekcji 17</button>
  </#if>
  <h2>Treść karty</h2>
  <#if T == "A"><@t.kartaA "karta.karty20150120.kartaA" props/>
  <#elseif T == "B"><@t.kartaB "karta.karty20150120.kartaB"/>
  <#elseif T == "C"><@t.kartaC "karta.karty20150120.kartaC"/>
  <#else><@t.kartaD "karta.karty20150120.kartaD" props/></#if>
  <p><button type="submit">Zapisz</button></p>
</form>
<#if karta.id??><p><a href="${r}/karty/${T}/${karta.id?c}?metoda=usun">Usuń kartę</a></p></#if>
<#if osoba?? && osoba.id??><p><a href="${r}/karty/lista?osoba=${osoba.id?c}">Lista kart</a></p></#if>
<script>
function pobierz(url, f) { fetch(url).then(function (o) { return o.text(); }).then(f); }
var ag = document.querySelector('[data-agresor]'), pi = document.querySelector('[data-podmiot]'), da = document.getElementById('daneAgresora');
if (ag && da && "${T}" != "B") ag.addEventListener('change', function () { if (ag.value) pobierz('${r}/agresorzy/' + ag.value + '?widok=daneAgresora${T}', function (t) { da.innerHTML = t; }); });
if (pi) pi.addEventListener('change', function () {
  if (pi.value) pobierz('${r}/kartaAjax/typJednostki?id=' + pi.value, function (t) { document.querySelector('[name="podmiotInicjujacyTyp"]').value = t; });
  if (pi.value) pobierz('${r}/karty/ajax/ustaw_typ_instytucji?id=' + pi.value, function (t) { document.querySelector('[name="procedura.podmiotInicjujacyTyp"]').value = t; });
});
</script>
</#macro>
