/*
 * Sets the current run's underline. No val attribute gives single (1), a val of double in any case
 * gives 2, and any other val leaves the font unchanged.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class Underline
  extends TagAction
{
  private final CommentImporter importer;
  
  Underline(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    String str = attributes.getValue("val");
    if (str != null)
    {
      if (str.equalsIgnoreCase("double")) {
        this.importer.m_CellFont.setUnderline((byte)2);
      }
    }
    else {
      this.importer.m_CellFont.setUnderline((byte)1);
    }
  }
  
  public void end(String tagName) {}
}
