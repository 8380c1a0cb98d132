<#import "/layout.ftlh" as l>
<#import "/karty/v20150120/edytor.ftlh" as e>
<@l.strona tytul="Karta B (wersja 2015-01-20)">
<@e.edytor "B"/>
</@l.strona>
