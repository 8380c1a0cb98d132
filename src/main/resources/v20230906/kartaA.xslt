<?xml version="1.0" encoding="UTF-8"?>
<!-- Print of a Niebieska Karta A (2023-09-06) as XSL-FO for Apache FOP: every section of the card XML (kartaA). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:template match="/kartaA">
    <fo:root font-family="DejaVu Sans, Liberation Sans" font-size="9pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-height="297mm" page-width="210mm" margin="15mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-size="14pt" font-weight="bold" space-after="4mm">Formularz „Niebieska Karta – A”</fo:block>
          <xsl:apply-templates select="metryczka"/>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">1. Osoby doznające przemocy</xsl:with-param></xsl:call-template>
          <xsl:apply-templates select="sekcja1/osobyDoznajacePrzemocy" mode="osoba"/>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">2. Małoletni doznający przemocy</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Liczba</xsl:with-param><xsl:with-param name="wartosc" select="sekcja2/liczbaMaloletnichDoznajacychPrzemocy"/></xsl:call-template>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">3. Osoby stosujące przemoc</xsl:with-param></xsl:call-template>
          <xsl:apply-templates select="sekcja3/osobyStosujacePrzemoc" mode="osoba"/>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">4. Formy stosowanej przemocy (osoba doznająca, osoba stosująca, forma, stosuje, opis)</xsl:with-param></xsl:call-template>
          <xsl:if test="sekcja4/formyStosowanejPrzemocy"><fo:table width="100%" table-layout="fixed"><fo:table-body><xsl:for-each select="sekcja4/formyStosowanejPrzemocy"><fo:table-row><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="ofiaraId"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="sprawcaId"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="formaPrzemocy"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="czyStosuje"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="innaFormaPrzemocyOpis"/></fo:block></fo:table-cell></fo:table-row></xsl:for-each></fo:table-body></fo:table></xsl:if>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">5. Uszkodzenia ciała (osoba, odpowiedź)</xsl:with-param></xsl:call-template>
          <xsl:if test="sekcja5/uszkodzeniaCiala"><fo:table width="100%" table-layout="fixed"><fo:table-body><xsl:for-each select="sekcja5/uszkodzeniaCiala"><fo:table-row><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="ofiaraId"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="opcjaOdpowiedzi"/></fo:block></fo:table-cell></fo:table-row></xsl:for-each></fo:table-body></fo:table></xsl:if>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">6. Wcześniejsza procedura</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Czy była</xsl:with-param><xsl:with-param name="wartosc" select="sekcja6/czyBylaNk"/></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Gdzie</xsl:with-param><xsl:with-param name="wartosc" select="sekcja6/gdzieBylaNk"/></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Kiedy</xsl:with-param><xsl:with-param name="wartosc" select="sekcja6/kiedyBylaNk"/></xsl:call-template>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">7. Trwająca procedura</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Czy jest</xsl:with-param><xsl:with-param name="wartosc" select="sekcja7/czyJestNk"/></xsl:call-template>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">8. Broń palna</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Czy jest</xsl:with-param><xsl:with-param name="wartosc" select="sekcja8/czyJestBronPalna"/></xsl:call-template>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">9. Poczucie bezpieczeństwa (osoba, odpowiedź)</xsl:with-param></xsl:call-template>
          <xsl:if test="sekcja9/czyOsobaCzujeSieBezpiecznie"><fo:table width="100%" table-layout="fixed"><fo:table-body><xsl:for-each select="sekcja9/czyOsobaCzujeSieBezpiecznie"><fo:table-row><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="ofiaraId"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="opcjaOdpowiedzi"/></fo:block></fo:table-cell></fo:table-row></xsl:for-each></fo:table-body></fo:table></xsl:if>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">10. Świadkowie</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Czy ustalono</xsl:with-param><xsl:with-param name="wartosc" select="sekcja10/czyUstalono"/></xsl:call-template>
          <xsl:apply-templates select="sekcja10/swiadkowieStosowaniaPrzemocy" mode="osoba"/>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">11. Działania wobec osoby stosującej przemoc (osoba, działanie, podjęto, opis)</xsl:with-param></xsl:call-template>
          <xsl:if test="sekcja11/dzialaniaWobecStosujacegoPrzemoc"><fo:table width="100%" table-layout="fixed"><fo:table-body><xsl:for-each select="sekcja11/dzialaniaWobecStosujacegoPrzemoc"><fo:table-row><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="sprawcaId"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="dzialanie"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="czyPodjeto"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="inneDzialanieOpis"/></fo:block></fo:table-cell></fo:table-row></xsl:for-each></fo:table-body></fo:table></xsl:if>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">12. Działania wobec osoby doznającej przemocy (osoba, działanie, podjęto, opis)</xsl:with-param></xsl:call-template>
          <xsl:if test="sekcja12/dzialaniaWobecDoznajacegoPrzemocy"><fo:table width="100%" table-layout="fixed"><fo:table-body><xsl:for-each select="sekcja12/dzialaniaWobecDoznajacegoPrzemocy"><fo:table-row><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="ofiaraId"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="dzialanie"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="czyPodjeto"/></fo:block></fo:table-cell><fo:table-cell border="0.5pt solid black" padding="0.5mm"><fo:block><xsl:value-of select="inneDzialanieOpis"/></fo:block></fo:table-cell></fo:table-row></xsl:for-each></fo:table-body></fo:table></xsl:if>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">13. Dodatkowe informacje</xsl:with-param></xsl:call-template>
          <fo:block linefeed-treatment="preserve"><xsl:value-of select="sekcja13/dodatkoweInformacje"/></fo:block>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">14. Podmiot wszczynający procedurę</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Kod</xsl:with-param><xsl:with-param name="wartosc" select="sekcja14/podmiotWszczynajacyProcedure"/></xsl:call-template>

          <fo:block space-before="4mm" font-size="7pt"><xsl:value-of select="nazwaAplikacji"/> <xsl:value-of select="wersjaAplikacji"/> (<xsl:value-of select="dostawcaAplikacji"/>)</fo:block>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>

  <xsl:template name="sekcja">
    <xsl:param name="tytul"/>
    <fo:block font-weight="bold" space-before="3mm" space-after="1mm" border-bottom="0.5pt solid black"><xsl:value-of select="$tytul"/></fo:block>
  </xsl:template>

  <xsl:template name="pole">
    <xsl:param name="nazwa"/>
    <xsl:param name="wartosc"/>
    <fo:block><xsl:value-of select="$nazwa"/>: <xsl:value-of select="$wartosc"/></fo:block>
  </xsl:template>

  <xsl:template match="metryczka">
    <fo:block>Data: <xsl:value-of select="data"/>, miejscowość: <xsl:value-of select="miejscowosc"/>, data wpływu: <xsl:value-of select="dataWplyniecia"/></fo:block>
    <fo:block>Osoba wypełniająca: <xsl:value-of select="osobaWypelniajaca/imie"/><xsl:text> </xsl:text><xsl:value-of select="osobaWypelniajaca/nazwisko"/></fo:block>
    <fo:block>Podmiot wszczynający procedurę: <xsl:apply-templates select="podmiotWszczynajacyProcedure" mode="instytucja"/></fo:block>
  </xsl:template>

  <xsl:template match="*" mode="adres">
    <xsl:value-of select="kodPocztowy"/><xsl:text> </xsl:text><xsl:value-of select="miejscowosc"/>
    <xsl:if test="ulica">, ul. <xsl:value-of select="ulica"/></xsl:if>
    <xsl:text> </xsl:text><xsl:value-of select="nrDomu"/><xsl:if test="nrLokalu">/<xsl:value-of select="nrLokalu"/></xsl:if>
    <xsl:if test="wojewodztwo">, woj. <xsl:value-of select="wojewodztwo"/></xsl:if>
  </xsl:template>

  <xsl:template match="*" mode="kontakt">
    <xsl:if test="telefony">tel. <xsl:for-each select="telefony"><xsl:value-of select="."/><xsl:if test="position() != last()">, </xsl:if></xsl:for-each></xsl:if>
    <xsl:if test="emaile"> e-mail <xsl:for-each select="emaile"><xsl:value-of select="."/><xsl:if test="position() != last()">, </xsl:if></xsl:for-each></xsl:if>
  </xsl:template>

  <xsl:template match="*" mode="instytucja">
    <xsl:value-of select="nazwa"/>
    <xsl:if test="adres/*">, <xsl:apply-templates select="adres" mode="adres"/></xsl:if>
    <xsl:if test="kontakt/*">, <xsl:apply-templates select="kontakt" mode="kontakt"/></xsl:if>
  </xsl:template>

  <xsl:template match="*" mode="osoba">
    <fo:block space-before="1mm" margin-left="3mm">
      <fo:block font-weight="bold"><xsl:value-of select="imie"/><xsl:text> </xsl:text><xsl:value-of select="nazwisko"/></fo:block>
      <fo:block>Data urodzenia: <xsl:value-of select="dataUrodzenia"/>, PESEL: <xsl:value-of select="pesel"/>, wiek: <xsl:value-of select="wiek"/>, małoletni: <xsl:value-of select="czyMaloletni"/></fo:block>
      <fo:block>Imię matki: <xsl:value-of select="imieMatki"/>, imię ojca: <xsl:value-of select="imieOjca"/>, relacja: <xsl:value-of select="typRelacji"/></fo:block>
      <fo:block>Adres zamieszkania: <xsl:apply-templates select="adresZamieszkania" mode="adres"/></fo:block>
      <fo:block>Adres pobytu: <xsl:apply-templates select="adresPobytu" mode="adres"/></fo:block>
      <fo:block>Kontakt: <xsl:apply-templates select="kontakt" mode="kontakt"/></fo:block>
      <xsl:if test="miejscePracy/*"><fo:block>Miejsce pracy: <xsl:apply-templates select="miejscePracy" mode="instytucja"/></fo:block></xsl:if>
    </fo:block>
  </xsl:template>

</xsl:stylesheet>
