/*
 * Turns strikeout on or off for the current run's font; a strike element with no val means on,
 * otherwise XlsxReadUtil.isTrue decides.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class StrikeAction
  extends TagAction
{
  private final CommentImporter importer;
  
  StrikeAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    String val = attributes.getValue("val");
    this.importer.m_CellFont.setStrikeout(val == null || XlsxReadUtil.isTrue(val));
  }
  
  public void end(String tagName) {}
}
