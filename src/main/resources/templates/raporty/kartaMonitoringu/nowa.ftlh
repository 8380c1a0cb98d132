<#import "/layout.ftlh" as l>
<@l.strona tytul="Nowa karta monitoringu zjawiska przemocy">
<form method="post" action="${rc.contextPath}/spring/karta-monitoringu-przemocy">
  <@l.csrf/>
  <#include "../kryteria.ftlh">
  <button type="submit">Generuj</button>
</form>
</@l.strona>
