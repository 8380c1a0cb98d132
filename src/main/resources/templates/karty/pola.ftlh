<#-- Bound fields of the card screens (header step and content step, both versions), by property path. -->
<#import "/spring.ftl" as spring>
<#import "/layout.ftlh" as l>
<#assign takNie = {"TAK": "tak", "NIE": "nie"}>
<#assign takNieNu = {"TAK": "tak", "NIE": "nie", "NIE_USTALONO": "nie ustalono"}>
<#assign typyJednostek = {"JOPS": "Jednostka organizacyjna pomocy społecznej", "GKRPA": "Gminna Komisja Rozwiązywania Problemów Alkoholowych",
  "POLICJA": "Policja", "OSWIATA": "Jednostka oświatowa", "OCHRONA_ZDROWIA": "Jednostka ochrony zdrowia", "KURATOR_SADOWY": "Kurator sądowy",
  "ZANDARMERIA_WOJ": "Żandarmeria wojskowa / jednostka wojskowa", "SOP": "Specjalistyczny ośrodek wsparcia dla osób doznających przemocy w rodzinie",
  "OPIEKA_PSYCHOLOG": "Pedagog, psycholog lub terapeuta - przedstawiciel organizacji pozarządowej",
  "INNY_PODMIOT": "Inny podmiot działający na rzecz przeciwdziałania przemocy"}>

<#macro bledy><#list spring.status.errorMessages as b> <span class="error">${b}</span></#list></#macro>

<#macro tekst sciezka etykieta typ="text">
<@spring.bind sciezka/><label>${etykieta} <input type="${typ}" name="${spring.status.expression}" value="${spring.stringStatusValue}"></label><@bledy/>
</#macro>

<#macro obszar sciezka etykieta>
<@spring.bind sciezka/><label>${etykieta}<br><textarea name="${spring.status.expression}" rows="3" cols="80">${spring.stringStatusValue}</textarea></label><@bledy/>
</#macro>

<#-- hidden field: the given value, else the bound one -->
<#macro ukryte sciezka wartosc="">
<@spring.bind sciezka/><input type="hidden" name="${spring.status.expression}" value="<#if wartosc?has_content>${wartosc}<#else>${spring.stringStatusValue}</#if>">
</#macro>

<#macro wybor sciezka etykieta opcje>
<label>${etykieta} <@spring.formSingleSelect sciezka, {"": ""} + opcje/></label><@bledy/>
</#macro>

<#macro check sciezka etykieta>
<label><@spring.formCheckbox sciezka/> ${etykieta}</label>
</#macro>

<#-- persons to tick (ids into a set); the card's own person is offered too -->
<#macro osoby sciezka etykieta lista>
<@spring.bind sciezka/>
<#assign wybrane = spring.status.actualValue![]>
<p>${etykieta}: <input type="hidden" name="_${spring.status.expression}" value="on">
<#assign ids = []>
<#list lista as o><#assign ids = ids + [o.id]>
  <label><input type="checkbox" name="${spring.status.expression}" value="${o.id?c}"<#if wybrane?seq_contains(o.id)> checked</#if>> ${o.nazwiskoImie!}</label>
</#list>
<#if osoba?? && osoba.id?? && !ids?seq_contains(osoba.id)><#assign ids = ids + [osoba.id]>
  <label><input type="checkbox" name="${spring.status.expression}" value="${osoba.id?c}"<#if wybrane?seq_contains(osoba.id)> checked</#if>> ${osoba.nazwiskoImie!}</label>
</#if>
<#list wybrane as id><#if !ids?seq_contains(id)><label><input type="checkbox" name="${spring.status.expression}" value="${id?c}" checked> osoba nr ${id?c}</label></#if></#list><@bledy/></p>
</#macro>

<#-- options hash id -> label of entities -->
<#function opcjeId lista pole="nazwa">
  <#local h = {}>
  <#list lista as e><#if e.id??><#local h = h + {e.id?c: (e[pole])!""}></#if></#list>
  <#return h>
</#function>

<#-- header of a card (KartaDTO), all versions; the select_* lists present in the model decide which persons can be chosen -->
<#macro metryczka wersja>
<#assign r = rc.contextPath + "/spring">
<#if kartaDTO??>
<#assign typ = kartaDTO.typ?lower_case>
<form method="post" action="${r}/karty/${wersja}/${typ}<#if kartaDTO.id??>/${kartaDTO.id?c}</#if>?osoba=${osoba.id?c}">
  <@l.csrf/>
  <@spring.bind "kartaDTO"/><#list spring.status.errorMessages as b><p class="error">${b}</p></#list>
  <@ukryte "kartaDTO.id"/><@ukryte "kartaDTO.typ"/><@ukryte "kartaDTO.wersja"/>
  <p><@tekst "kartaDTO.nrSprawy" "Nr sprawy"/></p>
  <p><@tekst "kartaDTO.dataWypelnienia" "Data wypełnienia" "date"/> <@tekst "kartaDTO.dataWplyniecia" "Data wpływu formularza" "date"/></p>
  <p><@tekst "kartaDTO.miejscowosc" "Miejscowość"/></p>
  <#assign procedury = {}><#list select_procedury![] as p><#if p.id??><#assign procedury = procedury + {p.id?c: p.label}></#if></#list>
  <p><label>Procedura <@spring.formSingleSelect "kartaDTO.proceduraId", {"": (kartaDTO.typ == "A")?then("(nowa procedura)", "")} + procedury/></label></p>
  <p><@wybor "kartaDTO.skladajacy" "Składający kartę" opcjeId(select_pracownicy![], "imieNazwisko")/></p>
  <#if select_podjednostki??><p><@wybor "kartaDTO.podjednostka" "Podjednostka" opcjeId(select_podjednostki)/></p></#if>
  <#if select_instytucje??>
  <p><@wybor "kartaDTO.podmiotInicjujacy" "Podmiot inicjujący" opcjeId(select_instytucje)/>
     <@wybor "kartaDTO.podmiotWypelniajcy" "Podmiot wypełniający" opcjeId(select_instytucje)/></p>
  </#if>
  <p><@wybor "kartaDTO.podmiotInicjujacyTyp" "Typ jednostki inicjującej procedurę" typyJednostek/></p>
  <p><@check "kartaDTO.doSprawozdania" "do sprawozdania"/> <@check "kartaDTO.przekazanaZInnejJednostki" "przekazana z innej jednostki"/></p>
  <#if select_ofiary??><@osoby "kartaDTO.ofiaryPrzemocyId" "Osoby doznające przemocy" select_ofiary/></#if>
  <#if select_sprawcy??><@osoby "kartaDTO.sprawcyPrzemocyId" "Osoby stosujące przemoc" select_sprawcy/></#if>
  <#if select_swiadkowie??><@osoby "kartaDTO.swiadkowieId" "Świadkowie" select_swiadkowie/></#if>
  <#if select_czlonkowie??><@osoby "kartaDTO.czlonkowieRodzinyId" "Członkowie rodziny" select_czlonkowie/></#if>
  <button type="submit">Zapisz i przejdź do treści karty</button>
</form>
<#if kartaDTO.id??><p><a href="${r}/karty/${wersja}/${typ}/xml/${kartaDTO.id?c}?osoba=${osoba.id?c}">Treść karty</a></p></#if>
</#if>
<p><a href="${r}/karty/lista?osoba=${osoba.id?c}">Lista kart</a></p>
</#macro>
