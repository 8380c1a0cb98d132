<#import "/layout.ftlh" as l>
<@l.strona tytul="Brak uprawnień">
<p>Nie masz uprawnień do <#if url??>${url}<#else>tej strony</#if>. Uprawnienia nadaje administrator w grupach uprawnień.</p>
<p><a href="${rc.contextPath}/spring/index">Strona startowa</a></p>
</@l.strona>
