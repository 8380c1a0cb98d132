<#import "/layout.ftlh" as l>
<#import "/karty/v20150120/edytor.ftlh" as e>
<@l.strona tytul="Karta C (wersja 2015-01-20)">
<@e.edytor "C"/>
</@l.strona>
