/*
 * Sets the current run's font name to the element's val attribute, which is passed on as is even
 * when it is missing.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class RFontAction
  extends TagAction
{
  private final CommentImporter importer;
  
  RFontAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    String str = attributes.getValue("val");
    this.importer.m_CellFont.setName(str);
  }
  
  public void end(String tagName) {}
}
