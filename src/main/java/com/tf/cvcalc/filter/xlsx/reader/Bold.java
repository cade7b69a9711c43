/*
 * Turns bold on or off in the font of the run being read; a b element with no val attribute means
 * bold, otherwise XlsxReadUtil.isTrue decides.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class Bold
  extends TagAction
{
  private final CommentImporter importer;
  
  Bold(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    String val = attributes.getValue("val");
    this.importer.m_CellFont.setBold(val == null || XlsxReadUtil.isTrue(val));
  }
  
  public void end(String tagName) {}
}
