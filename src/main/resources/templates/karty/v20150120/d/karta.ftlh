<#import "/layout.ftlh" as l>
<#import "/karty/v20150120/tresc.ftlh" as t>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Karta D (wersja 2015-01-20): treść">
<form method="post" action="${r}/karty/v20150120/d/xml/${karta.id?c}?osoba=${osoba.id?c}">
  <@l.csrf/>
  <@t.kartaD "karta.karty20150120.kartaD" propertiesD/>
  <p><button type="submit">Zapisz</button></p>
</form>
<p><a href="${r}/karty/v20150120/d/${karta.id?c}?osoba=${osoba.id?c}">Metryczka</a> | <a href="${r}/karty/lista?osoba=${osoba.id?c}">Lista kart</a></p>
</@l.strona>
