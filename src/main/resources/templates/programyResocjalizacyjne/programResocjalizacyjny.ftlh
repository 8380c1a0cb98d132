<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#import "/czynnosci.ftlh" as c>
<#assign r = rc.contextPath + "/spring">
<#assign p = programResocjalizacyjny>
<#macro etap flaga data etykieta>
  <p><label><@spring.formCheckbox "programResocjalizacyjny." + flaga/> ${etykieta}</label>
  <label>data <@spring.formInput "programResocjalizacyjny." + data, "", "date"/></label></p>
</#macro>
<@l.strona tytul="Program: " + osoba.imieNazwisko>
<form method="post" action="${r}/programyResocjalizacyjne/${osoba.id?c}<#if p.id??>/${p.id?c}</#if>">
  <@l.csrf/>
  <input type="hidden" name="osoba" value="${osoba.id?c}">
  <@c.wybor "programResocjalizacyjny.typ" "Program" {"": "", "KE": "program korekcyjno-edukacyjny", "PT": "program psychologiczno-terapeutyczny"}/>
  <@etap "czySkierowanieDoUdzialu" "dataSkierowaniaDoUdzialu" "skierowanie do udziału"/>
  <@etap "czySieZglosil" "dataZgloszenia" "zgłoszenie się do programu"/>
  <@etap "czyDostarczylZaswiadczenieZgloszenia" "dataDostarczeniaZaswiadczeniaZgloszenia" "dostarczenie zaświadczenia o zgłoszeniu"/>
  <@etap "czyUkonczyl" "dataUkonczenia" "ukończenie programu"/>
  <@etap "czyDostarczylZaswiadczenieUkonczenia" "dataDostarczeniaZaswiadczeniaUkonczenia" "dostarczenie zaświadczenia o ukończeniu"/>
  <@l.pole "programResocjalizacyjny.dataIWezwaniaODostarczenieZaswOZgloszeniu" "I wezwanie o dostarczenie zaświadczenia" "date"/>
  <@l.pole "programResocjalizacyjny.dataIIWezwaniaODostarczenieZaswOZgloszeniu" "II wezwanie o dostarczenie zaświadczenia" "date"/>
  <@l.pole "programResocjalizacyjny.dataWnioskuOZawiadomienieOWykroczeniu" "Wniosek o zawiadomienie o wykroczeniu" "date"/>
  <p><label><@spring.formCheckbox "programResocjalizacyjny.czyMonitowac"/> monitować terminy</label></p>
  <button type="submit">Zapisz</button>
</form>
<p><a href="${r}/programyResocjalizacyjne/${osoba.id?c}/lista">Lista programów</a></p>
</@l.strona>
