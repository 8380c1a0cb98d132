<#import "/layout.ftlh" as l>
<#import "/karty/v20150120/edytor.ftlh" as e>
<@l.strona tytul="Karta A (wersja 2015-01-20)">
<@e.edytor "A"/>
</@l.strona>
