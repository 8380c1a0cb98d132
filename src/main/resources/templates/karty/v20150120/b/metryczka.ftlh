<#import "/layout.ftlh" as l>
<#import "/karty/pola.ftlh" as p>
<@l.strona tytul="Karta B (wersja 2015-01-20): metryczka">
<@p.metryczka "v20150120"/>
</@l.strona>
