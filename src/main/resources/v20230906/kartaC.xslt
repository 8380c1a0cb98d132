<?xml version="1.0" encoding="UTF-8"?>
<!-- Print of a Niebieska Karta C (2023-09-06) as XSL-FO for Apache FOP: every section of the card XML (kartaC). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:template match="/kartaC">
    <fo:root font-family="DejaVu Sans, Liberation Sans" font-size="9pt">
      <fo:layout-master-set>
        <fo:simple-page-master master-name="A4" page-height="297mm" page-width="210mm" margin="15mm">
          <fo:region-body/>
        </fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="A4">
        <fo:flow flow-name="xsl-region-body">
          <fo:block font-size="14pt" font-weight="bold" space-after="4mm">Formularz „Niebieska Karta – C”</fo:block>
          <xsl:apply-templates select="metryczka"/>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">1. Zmiany danych</xsl:with-param></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Dane osób doznających przemocy bez zmian</xsl:with-param><xsl:with-param name="wartosc" select="sekcja1/bezZmianDaneOsobyDoznajacePrzemocy"/></xsl:call-template>
          <xsl:call-template name="pole"><xsl:with-param name="nazwa">Dane osób stosujących przemoc bez zmian</xsl:with-param><xsl:with-param name="wartosc" select="sekcja1/bezZmianDaneOsobyStosujacePrzemoc"/></xsl:call-template>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">2. Osoby doznające przemocy</xsl:with-param></xsl:call-template>
          <xsl:apply-templates select="sekcja2/osobyDoznajacePrzemocy" mode="osoba"/>
          <xsl:call-template name="sekcja"><xsl:with-param name="tytul">3. Osoby stosujące przemoc</xsl:with-param></xsl:call-template>
          <xsl:apply-templates select="sekcja3/osobyStosujacePrzemoc" mode="osoba"/>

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
