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
    // This applies to the open run's font, so strike must sit inside an r element.
    this.importer.m_CellFont.setStrikeout(true);
  }
  
  public void end(String tagName) {}
}
