<#import "/layout.ftlh" as l>
<#import "/karty/v20230906/tresc.ftlh" as t>
<#assign r = rc.contextPath + "/spring">
<@l.strona tytul="Karta B (wersja 2023-09-06): treść">
<form method="post" action="${r}/karty/v20230906/b/xml/${karta.id?c}?osoba=${osoba.id?c}">
  <@l.csrf/>
  <@t.kartaB "karta.karty20230906.kartaB"/>
  <p><button type="submit">Zapisz</button></p>
</form>
<p><a href="${r}/karty/v20230906/b/${karta.id?c}?osoba=${osoba.id?c}">Metryczka</a> | <a href="${r}/karty/v20230906/wydruk/b/${karta.id?c}">Wydruk PDF</a> | <a href="${r}/karty/lista?osoba=${osoba.id?c}">Lista kart</a></p>
</@l.strona>
