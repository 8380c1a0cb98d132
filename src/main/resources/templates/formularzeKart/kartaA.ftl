<#ftl output_format="HTML">
<#import "/formularzeKart/wspolne.ftl" as w>
<#assign k = karta_xml.kartaA>
<div class="karta">
<@w.naglowek k karta "Formularz „Niebieska Karta - A”"/>
<h3>1. Osoba doznająca przemocy</h3>
<@w.osoba (k.sekcja1.osobaPokrzywdzona)!""/>
<@w.osobyWRodzinie (k.sekcja1.osobyPokrzywdzoneInne)!""/>
<h3>2. Inna osoba</h3><@w.osoba (k.sekcja2.pkt2.innaOsoba)!""/>
<h3>3. Osoba stosująca przemoc</h3><@w.osoba (k.sekcja3.osobaStosujePrzemoc)!""/>
<h3>4. Formy przemocy</h3><@w.grupyForm (k.sekcja4.formyPrzemocyRodzinie)!""/>
<h3>5.</h3><p>${(k.sekcja5.tekst)!}</p>
<h3>6. Zachowanie</h3>
<#if (k.sekcja6.zachowania)?has_content><table border="1"><tr><th></th><th>Osoby doznającej przemocy</th><th>Osoby stosującej przemoc</th></tr>
<#list k.sekcja6.zachowania as z><tr><td>${z.nazwa!}</td><td>${z.osobyPokrzywdzonej!}</td><td>${z.osobyStosujacejPrzemoc!}</td></tr></#list></table></#if>
<h3>7.</h3><p>${(k.sekcja7.tekst)!}</p>
<h3>8. Świadkowie</h3><#list (k.sekcja8["świadkowie"])![] as s><@w.osoba s/></#list>
<h3>9-14.</h3><p><#list 9..14 as i>${i}: <#if k["sekcja" + i]??>${w.tn((k["sekcja" + i])!"")}</#if><#sep>; </#list></p>
<h3>15. Podjęte działania</h3><@w.opcje (k.sekcja15)!""/>
<h3>16. Działania</h3>
<#if (k.sekcja16["działania"])?has_content><table border="1"><tr><th></th><th>Jakie</th><th>Wobec osoby doznającej przemocy</th><th>Wobec osoby stosującej przemoc</th></tr>
<#list k.sekcja16["działania"] as d><tr><td>${d.nazwa!}</td><td>${d.jakie!}</td><td>${(d.dlaPokrzywdzonej["czyZostałoPodjęte"])!}</td><td>${(d["dlaStosującejPrzemoc"]["czyZostałoPodjęte"])!}</td></tr></#list></table></#if>
<h3>17. Rodzina</h3><@w.osobyWRodzinie (k.sekcja17.rodzina)!""/>
<h3>18. Stan zdrowia</h3>
<#if k.sekcja18??><#assign s = k.sekcja18>
<@w.opcje s.pkt1!""/><@w.opcje s.pkt2!""/><#if (s.pkt2["reakcjaNaOsobeTowarzyszącą"])??><p>Reakcja na osobę towarzyszącą: ${s.pkt2["reakcjaNaOsobeTowarzyszącą"]}</p></#if>
<@w.opcje (s.pkt3)!""/><#if s.pkt4??><@w.opcje (s.pkt4["skóra"])!""/><@w.opcje (s.pkt4["włosy"])!""/></#if><@w.opcje (s.pkt5)!""/>
<p><#list 6..8 as i>pkt ${i}: ${w.tn((s["pkt" + i])!"")}<#sep>; </#list></p>
<@w.opcje (s.pkt9)!""/>
<p><#list 10..13 as i>pkt ${i}: ${w.tn((s["pkt" + i])!"")}<#sep>; </#list></p>
</#if>
<h3>19. Udzielona pomoc</h3>
<#if k.sekcja19??><@w.opcje (k.sekcja19.pkt1)!""/><@w.opcje (k.sekcja19.pkt2)!""/><p><#list 3..5 as i>pkt ${i}: ${(k.sekcja19["pkt" + i].tekst)!}<#sep>; </#list></p></#if>
<h3>20.</h3><p>${(k.sekcja20.tekst)!}</p>
<h3>21.</h3><p>${(k.sekcja21.tekst)!}</p>
<p>${jednostka.nazwa!} ${biezacaData!}</p>
</div>
