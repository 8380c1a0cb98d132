<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Import osoby z TT POMOC">
<form method="get" action="${r}/importTTPomoc">
  <label>Nazwisko <input name="nazwisko" value="${RequestParameters.nazwisko!}"></label> <button type="submit">Szukaj</button>
</form>
<form method="post" action="${r}/importTTPomoc">
  <@l.csrf/>
  <table>
    <tr><th></th><th>Osoba w TT POMOC (nazwisko imię / data urodzenia / adres)</th><th>PESEL</th></tr>
    <#list listaTTOsob as o>
    <tr>
      <td><input type="radio" id="tt${o.idTTPomoc?c}" name="idOsobyWTTPomoc" value="${o.idTTPomoc?c}"></td>
      <td><label for="tt${o.idTTPomoc?c}">${o.labelDoImportu}</label></td>
      <td>${o.pesel!}</td>
    </tr>
    <#else>
    <tr><td colspan="3">Brak osób w bazie TT POMOC.</td></tr>
    </#list>
  </table>
  <p><label><@spring.formCheckbox "importZTTPomoc.ofiara"/> osoba doznająca przemocy</label>
     <label><@spring.formCheckbox "importZTTPomoc.sprawca"/> osoba stosująca przemoc</label></p>
  <button type="submit">Importuj wybraną osobę</button>
</form>
<p><a href="${r}/osoby?typFormularza=lISTA_OSOB">Lista osób</a></p>
</@l.strona>
