/*
 * Marks the current run's font as superscript or subscript when val names one of them, ignoring
 * case. A missing val or any other value leaves both flags unchanged.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class VertAlignAction
  extends TagAction
{
  private final CommentImporter importer;
  
  VertAlignAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    String str = attributes.getValue("val");
    if (str != null) {
      if (str.equalsIgnoreCase("superscript")) {
        this.importer.m_CellFont.setSuperscript(true);
      } else if (str.equalsIgnoreCase("subscript")) {
        this.importer.m_CellFont.setSubscript(true);
      }
    }
  }
  
  public void end(String tagName) {}
}
