<#import "/layout.ftlh" as l>
<@l.strona tytul="Wsparcie online">
<p>Pomoc zdalna: konsultant dostawcy programu łączy się z tym komputerem programem do zdalnego pulpitu,
gdy użytkownik poda mu identyfikator i hasło połączenia wyświetlone przez ten program.</p>
</@l.strona>
