<#-- Fields shared by the new-user and the user forms (the form object is "user"). -->
<#import "/layout.ftlh" as l>
<#import "/spring.ftl" as spring>
<#macro daneUzytkownika>
<@l.pole "user.imie" "Imię"/>
<@l.pole "user.nazwisko" "Nazwisko"/>
<@l.pole "user.funkcja" "Funkcja"/>
<@l.pole "user.login" "Login"/>
<@spring.bind "user.grupa"/>
<p><label>Grupa uprawnień <select name="grupa"><option value=""></option>
<#list grupy as g><option value="${g.id?c}"<#if user.grupa?? && (user.grupa.id!0) == g.id> selected</#if>>${g.nazwa!''}</option></#list>
</select></label><#list spring.status.errorMessages as blad> <span class="error">${blad}</span></#list></p>
<p><label><input type="checkbox" name="blokada" value="true"<#if user.blokada> checked</#if>> zablokowany</label><input type="hidden" name="_blokada" value="on"></p>
</#macro>
<#macro haslo>
<@spring.bind "user.haslo"/>
<p><label>Hasło <input type="password" name="haslo" value=""></label><#list spring.status.errorMessages as blad> <span class="error">${blad}</span></#list></p>
</#macro>
