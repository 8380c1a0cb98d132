<#import "/layout.ftlh" as l>
<@l.strona tytul="Operacja niedozwolona">
<p>Operacji nie można wykonać, bo naruszyłaby spójność danych (np. usuwany obiekt jest jeszcze używany przez inne dane).</p>
<p><a href="${rc.contextPath}/spring/index">Strona startowa</a></p>
</@l.strona>
