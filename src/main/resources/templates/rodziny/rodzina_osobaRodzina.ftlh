<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<#assign relacje = {"": ""}>
<#list typyRelacji as t><#assign relacje = relacje + {t.name(): t.label}></#list>
<@l.strona tytul="Rola osoby w środowisku domowym">
<p>${osobaRodzinaDTO.osoba.imionaNazwisko} w: <a href="${r}/rodziny/${rodzina.id?c}/sklad<#if osobaId??>?osoba=${osobaId?c}</#if>">${rodzina.nazwa}</a></p>
<form method="post" action="${r}/rodziny/${rodzina.id?c}/osobyRodziny/${osobaRodzinaDTO.id}">
  <@l.csrf/>
  <#if osobaId??><input type="hidden" name="osobaId" value="${osobaId?c}"></#if>
  <p><label>Rola w rodzinie <@spring.formSingleSelect "osobaRodzinaDTO.typRelacji", relacje/></label></p>
  <p><label><@spring.formCheckbox "osobaRodzinaDTO.czyOfiara"/> osoba doznająca przemocy</label></p>
  <p><label><@spring.formCheckbox "osobaRodzinaDTO.czySprawca"/> osoba stosująca przemoc</label></p>
  <p><label><@spring.formCheckbox "osobaRodzinaDTO.czyRodzina"/> członek rodziny</label></p>
  <p><label><@spring.formCheckbox "osobaRodzinaDTO.czySwiadek"/> świadek</label></p>
  <@l.pole "osobaRodzinaDTO.zajecie" "Zajęcie"/>
  <button type="submit">Zapisz</button>
</form>
</@l.strona>
