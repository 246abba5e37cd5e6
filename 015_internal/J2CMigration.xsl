<?xml version="1.0" encoding="UTF-8"?>
<!-- Shows a J2C migration report (sections and items of the migration summary) as nested lists. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html>
      <head><title>J2C Migration Report</title></head>
      <body>
        <h1>J2C Migration Report</h1>
        <xsl:apply-templates select="//section[@name='Migration']"/>
      </body>
    </html>
  </xsl:template>
  <xsl:template match="section">
    <ul>
      <li>
        <b><xsl:value-of select="@name"/></b>
        <ul>
          <xsl:for-each select="item">
            <li><xsl:value-of select="@key"/>: <xsl:value-of select="@value"/></li>
          </xsl:for-each>
        </ul>
        <xsl:apply-templates select="section"/>
      </li>
    </ul>
  </xsl:template>
</xsl:stylesheet>
