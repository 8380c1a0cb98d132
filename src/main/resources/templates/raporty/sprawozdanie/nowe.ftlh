<#import "/layout.ftlh" as l>
<@l.strona tytul="Nowe sprawozdanie MRPiPS">
<form method="post" action="${rc.contextPath}/spring/sprawozdanie">
  <@l.csrf/>
  <#include "../kryteria.ftlh">
  <button type="submit">Generuj</button>
</form>
</@l.strona>
