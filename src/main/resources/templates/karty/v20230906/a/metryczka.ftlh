<#import "/layout.ftlh" as l>
<#import "/karty/pola.ftlh" as p>
<@l.strona tytul="Karta A (wersja 2023-09-06): metryczka">
<@p.metryczka "v20230906"/>
</@l.strona>
