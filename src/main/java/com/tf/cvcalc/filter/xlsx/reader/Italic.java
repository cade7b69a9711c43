/*
 * Turns italic on or off in the font of the run being read; an i element with no val attribute
 * means italic, otherwise XlsxReadUtil.isTrue decides.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class Italic
  extends TagAction
{
  private final CommentImporter importer;
  
  Italic(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    String val = attributes.getValue("val");
    this.importer.m_CellFont.setItalic(val == null || XlsxReadUtil.isTrue(val));
  }
  
  public void end(String tagName) {}
}
