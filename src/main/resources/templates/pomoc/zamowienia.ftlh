<#import "/layout.ftlh" as l>
<@l.strona tytul="Formularz zamówień">
<p>Zamówienia licencji, aktualizacji i szkoleń składa się u dostawcy programu.
Do zamówienia potrzebne są nazwa i NIP jednostki (<a href="${rc.contextPath}/spring/uzytkownik">dane jednostki</a>)
oraz numer licencji (<a href="${rc.contextPath}/spring/licencja">dane licencji</a>).</p>
</@l.strona>
