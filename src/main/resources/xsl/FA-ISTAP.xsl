<?xml version="1.0" encoding="UTF-8"?>
<!-- FA list of the program (its activated FA, else the first) to an FA in ISTAP form. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:f="http://torvatec.com/2005/psdz.data.fa" exclude-result-prefixes="f">
  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/">
    <xsl:variable name="activated" select="/faList/id[@no = /faList/@noActivated]/f:fa"/>
    <xsl:choose>
      <xsl:when test="$activated">
        <xsl:apply-templates select="$activated[1]"/>
      </xsl:when>
      <xsl:otherwise>
        <xsl:apply-templates select="(//f:fa)[1]"/>
      </xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="f:fa">
    <xsl:variable name="sfa" select="f:standardFA"/>
    <fa version="{$sfa/@faVersion}">
      <xsl:if test="f:header/@vinLong">
        <vin><xsl:value-of select="f:header/@vinLong"/></vin>
      </xsl:if>
      <series><xsl:value-of select="$sfa/@series"/></series>
      <typeKey><xsl:value-of select="$sfa/@typeKey"/></typeKey>
      <buildDate><xsl:value-of select="$sfa/@timeCriteria"/></buildDate>
      <paint><xsl:value-of select="$sfa/@colourCode"/></paint>
      <upholstery><xsl:value-of select="$sfa/@fabricCode"/></upholstery>
      <eWords>
        <xsl:for-each select="$sfa/f:eCodes/f:eCode"><eWord><xsl:value-of select="."/></eWord></xsl:for-each>
      </eWords>
      <hoWords>
        <xsl:for-each select="$sfa/f:hoCodes/f:hoCode"><hoWord><xsl:value-of select="."/></hoWord></xsl:for-each>
      </hoWords>
      <saList>
        <xsl:for-each select="$sfa/f:saCodes/f:saCode"><sa><xsl:value-of select="."/></sa></xsl:for-each>
      </saList>
    </fa>
  </xsl:template>
</xsl:stylesheet>
