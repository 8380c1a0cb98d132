<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul=initForm.nazwa>
<p>
  <a href="${r}/osoby?typFormularza=OSOBY_DOZNAJACE_PRZEMOCY">Osoby doznające przemocy</a> |
  <a href="${r}/osoby?typFormularza=OSOBY_STOSUJACE_PRZEMOC">Osoby stosujące przemoc</a> |
  <a href="${r}/osoby?typFormularza=lISTA_OSOB">Wszystkie osoby</a> |
  <a href="${r}/osoby?typFormularza=lISTA_RODZIN">Lista rodzin</a> |
  <a href="${r}/osoby/archiwum">Archiwum</a> |
  <a href="${r}/importTTPomoc">Import z TT POMOC</a>
</p>
<p><a href="${r}/osoby/nowa?typFormularza=${initForm}">Nowa osoba</a></p>
<#include "/osoby/tabela.ftlh">
</@l.strona>
