<#import "/layout.ftlh" as l>
<@l.strona tytul="Historia zmian w aplikacji">
<#assign r = rc.contextPath + "/spring">
<p><a href="${r}/pomoc/zamowienia">Formularz zamówień</a> | <a href="${r}/pomoc/tv">Wsparcie online</a></p>
<#list pelnaListaZmian as wersja>
<h2>Wersja ${wersja.pakiet!''}</h2>
<#-- Each change is an element of xml/zmiany.xml (the program's own resource), printed as its markup. -->
<#list wersja.zmiany![] as zmiana>${zmiana?no_esc}</#list>
</#list>
</@l.strona>
