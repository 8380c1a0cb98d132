<#-- Shared parts of the screens of actions, meetings, correspondence, notes, monitoring and reminders. -->
<#import "/spring.ftl" as spring>
<#import "/layout.ftlh" as l>

<#-- Choice lists of the enums whose values no handler puts in the model (constant name: label). -->
<#assign typyDzialan = {"": "", "POW_POL": "powiadomienie Policji", "POM_SOC": "udzielenie pomocy socjalnej",
  "POM_MED": "udzielenie pomocy medycznej", "UM_W_PLAC": "zapewnienie jej miejsca w placówce całodobowej",
  "ODEB_DZIECKA": "odebranie dziecka w sytuacji bezpośredniego zagrożenia jego życia lub zdrowia",
  "WIZ_MONIT": "wizyta monitorująca", "TELEFON_DO_SPRAWCY": "kontakt telefoniczny ze sprawcą przemocy",
  "TELEFON_DO_OFIARY": "kontakt telefoniczny z ofiarą przemocy", "WNI_DO_SADU_SYT_RODZ": "wniosek do sądu o wgląd w sytuację rodziny",
  "ZAW_DO_PROKUR_PODEJ_PRZEM": "zawiadomienie do prokuratury o podejrzeniu wystąpienia przestępstwa",
  "NAKAZ_OPUSZCZENIA_LOKALU": "wydanie nakazu opuszczenia lokalu", "ZAKAZ_ZGLIZANIA_SIE": "wydanie zakazu zbliżania się",
  "SKIER_DO_GKRPA": "skierowanie do Gminnej Komisji Rozwiązywania Problemów Alkoholowych",
  "WNI_POSZERZENIE_SKLADU_GRUPY": "wniosek o poszerzenia składu grupy diagnostyczno-pomocowej",
  "RODZINA_POZA_TEREN": "przekazanie procedury NK: rodzina zmienia adres pobytu",
  "SPRAWCA_POZA_TEREN": "przekazanie procedury NK: sprawca zmienia adres pobytu, ofiara pozostaje",
  "OFIARA_POZA_TEREN": "przekazanie procedury NK: ofiara zmienia adres pobytu, sprawca pozostaje", "INNE": "inne"}>
<#assign statusyDzialania = {"": "", "ZAPLANOWANE": "zaplanowane", "W_REALIZACJI": "w realizacji", "ZREALIZOWANE": "zrealizowane", "NIEZREALIZOWANE": "niezrealizowane"}>
<#assign typyPlacowki = {"": "", "SPEC_OS_WSP": "specjalistyczny ośrodek wsparcia dla ofiar przemocy w rodzinie", "OS_WSP": "ośrodek wsparcia",
  "OS_INT_KRYZ": "ośrodek interwencji kryzysowej", "DOM_MATEK": "dom dla matek z małoletnimi dziećmi i kobiet w ciąży", "SZPITAL": "szpital", "INNE": "inna"}>
<#assign typySpotkania = {"": "", "POSIEDZENIE": "posiedzenie", "SPOTKANIE_ROBOCZE": "spotkanie robocze"}>
<#assign statusySpotkania = {"": "", "ZAPLANOWANE": "zaplanowane", "ODBYTE": "odbyte", "ODWOLANE": "odwołane"}>
<#assign typyZespolu = {"": "", "ZI": "zespół interdyscyplinarny", "GDP": "grupa diagnostyczno-pomocowa", "GR": "grupa robocza"}>

<#-- Text of a bound field as a textarea. -->
<#macro tekst sciezka etykieta>
  <@spring.bind sciezka/>
  <p><label>${etykieta} <textarea name="${spring.status.expression}" rows="4" cols="80">${spring.stringStatusValue}</textarea></label></p>
</#macro>

<#-- A bound choice among the given options (value: label). -->
<#macro wybor sciezka etykieta opcje atrybuty="">
  <p><label>${etykieta} <@spring.formSingleSelect sciezka, opcje, atrybuty/></label>
  <#list spring.status.errorMessages as blad><span class="error">${blad}</span></#list></p>
</#macro>

<#-- A multiple choice (value: label); wybrane: the chosen ids, enum constants or objects with an id. The marker
     (znacznik) makes an empty choice clear the bound collection. -->
<#macro wiele nazwa etykieta opcje wybrane=[] znacznik=true>
  <#local w = []><#list wybrane as x><#local w = w + [x?is_number?then(x?c, (x.id?c)!(x?string))]></#list>
  <p><label>${etykieta} <select multiple name="${nazwa}"><#list opcje?keys as k><option value="${k}"<#if w?seq_contains(k)> selected</#if>>${opcje[k]}</option></#list></select></label>
  <#if znacznik><input type="hidden" name="_${nazwa}" value="on"></#if></p>
</#macro>

<#-- The fields of a reminder; the monitored object goes back as a hidden id, so the validator sees it. -->
<#macro formularzMonitu akcja>
<#assign priorytetyMonitu = {}>
<#list (priorytety)![] as p><#assign priorytetyMonitu = priorytetyMonitu + {p.name(): p.label}></#list>
<#if !priorytetyMonitu?has_content><#assign priorytetyMonitu = {"NISKI": "niski priorytet", "SREDNI": "średni priorytet", "WYSOKI": "wysoki priorytet"}></#if>
<form method="post" action="${akcja}">
  <@l.csrf/>
  <#-- Sent empty for a new reminder too, so an {id} of the URL is not bound as the reminder's id. -->
  <input type="hidden" name="id" value="${(monit.id?c)!}">
  <#list ["dzialanieEtap", "korespondencja", "monitoringDzialanie", "notatka", "postepowanieEtap", "spotkanie"] as w>
    <#if (monit[w].id)??><input type="hidden" name="${w}" value="${monit[w].id?c}"></#if>
  </#list>
  <@l.pole "monit.dataOd" "Monitować od" "date"/>
  <@l.pole "monit.dataDo" "do" "date"/>
  <@wybor "monit.priorytet" "Priorytet" priorytetyMonitu/>
  <@tekst "monit.opis" "Opis"/>
  <p><label><@spring.formCheckbox "monit.czyWstrzymac"/> wstrzymaj monit</label></p>
  <button type="submit">Zapisz monit</button>
</form>
</#macro>

<#-- Attachments: list with download and delete, and the upload form; baza = the attachments URL, q = its query. -->
<#macro zalaczniki lista baza q="">
<table border="1">
  <tr><th>Plik</th><th></th></tr>
  <#list lista as z>
  <tr><td>${z.nazwa!}</td>
      <td><a href="${baza}/pobierz/${z.id?c}${q}">Pobierz</a> | <a href="${baza}/usun/${z.id?c}${q}" onclick="return confirm('Usunąć załącznik?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="2">Brak załączników.</td></tr>
  </#list>
</table>
<form method="post" enctype="multipart/form-data" action="${baza}${q}">
  <@l.csrf/>
  <label>Plik <input type="file" name="plik"></label>
  <button type="submit">Dodaj załącznik</button>
</form>
</#macro>
