<#import "/layout.ftlh" as l>
<#import "/karty/v20150120/edytor.ftlh" as e>
<@l.strona tytul="Karta D (wersja 2015-01-20)">
<@e.edytor "D"/>
</@l.strona>
