/*
 * Sets the colour of the current run's font to the index that XlsxReadUtil.getColorIndex derives
 * from the element's attributes against the sheet's workbook.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class ColorAction
  extends TagAction
{
  private final CommentImporter importer;
  
  ColorAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    this.importer.m_CellFont.color = XlsxReadUtil.getColorIndex(attributes, this.importer.sheet.getBook());
  }
  
  public void end(String tagName) {}
}
