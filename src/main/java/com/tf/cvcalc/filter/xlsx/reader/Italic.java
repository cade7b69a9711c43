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
    // This applies to the open run's font, so i must sit inside an r element.
    this.importer.m_CellFont.setItalic(true);
  }
  
  public void end(String tagName) {}
}
