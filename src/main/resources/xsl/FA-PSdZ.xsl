<?xml version="1.0" encoding="UTF-8"?>
<!-- FA in ISTAP form to an FA list of the program holding this FA, activated. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:f="http://torvatec.com/2005/psdz.data.fa">
  <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

  <xsl:template match="/fa">
    <faList noActivated="1">
      <id no="1">
        <xsl:attribute name="name">
          <xsl:choose>
            <xsl:when test="vin"><xsl:value-of select="vin"/></xsl:when>
            <xsl:otherwise>FA</xsl:otherwise>
          </xsl:choose>
        </xsl:attribute>
        <comment/>
        <f:fa>
          <f:header>
            <xsl:if test="vin">
              <xsl:attribute name="vinLong"><xsl:value-of select="vin"/></xsl:attribute>
            </xsl:if>
          </f:header>
          <f:standardFA series="{series}" typeKey="{typeKey}" timeCriteria="{buildDate}" colourCode="{paint}"
              fabricCode="{upholstery}" faVersion="{@version}">
            <f:eCodes>
              <xsl:for-each select="eWords/eWord"><f:eCode><xsl:value-of select="."/></f:eCode></xsl:for-each>
            </f:eCodes>
            <f:saCodes>
              <xsl:for-each select="saList/sa"><f:saCode><xsl:value-of select="."/></f:saCode></xsl:for-each>
            </f:saCodes>
            <f:hoCodes>
              <xsl:for-each select="hoWords/hoWord"><f:hoCode><xsl:value-of select="."/></f:hoCode></xsl:for-each>
            </f:hoCodes>
          </f:standardFA>
        </f:fa>
      </id>
    </faList>
  </xsl:template>
</xsl:stylesheet>
