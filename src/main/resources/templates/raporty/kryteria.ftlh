<#-- Year and quarter (or the whole year) of a report: KryteriaSprawozdania. -->
<@l.pole "kryteriaSprawozdania.rok" "Rok" "number"/>
<p><label>Kwartał lub pełny rok <select name="kwartal"><option value="">-</option><#list [["I", "I kwartał"], ["II", "II kwartał"], ["III", "III kwartał"], ["IV", "IV kwartał"], ["YEAR", "rok"]] as k><option value="${k[0]}">${k[1]}</option></#list></select></label></p>
