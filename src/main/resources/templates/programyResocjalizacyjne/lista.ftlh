<#import "/layout.ftlh" as l>
<#assign r = rc.contextPath + "/spring">
<#assign oid = osoba.id?c>
<@l.strona tytul="Programy korekcyjno-edukacyjne i psychologiczno-terapeutyczne: " + osoba.imieNazwisko>
<p><a href="${r}/programyResocjalizacyjne/${oid}/nowy">Nowy program</a> | <a href="${r}/osoby/${oid}/panel">Panel osoby</a></p>
<table border="1">
  <tr><th>Program</th><th>Skierowanie</th><th>Zgłoszenie</th><th>Zaświadczenie o zgłoszeniu</th><th>Ukończenie</th><th>Zaświadczenie o ukończeniu</th><th>Monitować</th><th></th></tr>
  <#list programyResocjalizacyjneOsoby as p>
  <tr><td>${(p.typ.label)!}</td><td>${(p.dataSkierowaniaDoUdzialu)!}</td><td>${(p.dataZgloszenia)!}</td>
    <td>${(p.dataDostarczeniaZaswiadczeniaZgloszenia)!}</td><td>${(p.dataUkonczenia)!}</td><td>${(p.dataDostarczeniaZaswiadczeniaUkonczenia)!}</td>
    <td>${p.czyMonitowac?then("tak", "nie")}</td>
    <td><a href="${r}/programyResocjalizacyjne/${oid}/${p.id?c}">Edytuj</a> |
      <a href="${r}/programyResocjalizacyjne/${oid}/${p.id?c}/usun" onclick="return confirm('Usunąć program?')">Usuń</a></td></tr>
  <#else>
  <tr><td colspan="8">Brak programów.</td></tr>
  </#list>
</table>
</@l.strona>
