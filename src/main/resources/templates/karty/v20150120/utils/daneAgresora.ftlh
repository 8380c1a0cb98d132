<#-- Fragment: the fields of the person using violence, filled from the chosen person (replaces div#daneAgresora). -->
<#import "/karty/v20150120/tresc.ftlh" as t>
<#if karta.typ == "D"><@t.osobaStosujePrzemocD "karta.karty20150120.kartaD.sekcja1.osobaStosujePrzemoc"/>
<#else><@t.osobaKarta "karta.karty20150120.karta" + karta.typ + ".sekcja3.osobaStosujePrzemoc"/></#if>
