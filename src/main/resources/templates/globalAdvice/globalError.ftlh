<#import "/layout.ftlh" as l>
<@l.strona tytul="Wystąpił błąd">
<p>Nie udało się wykonać żądania <#if url??>${url}</#if>.</p>
<#if exception??><p>Przyczyna: ${exception?string}</p></#if>
<p><a href="${rc.contextPath}/spring/index">Strona startowa</a></p>
</@l.strona>
