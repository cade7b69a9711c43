/*
 * Sets the current run's font size from the val attribute as a float, for example "11" gives 11.0;
 * a missing val makes Float.parseFloat throw.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class SizeAction
  extends TagAction
{
  private final CommentImporter importer;
  
  SizeAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    float f = Float.parseFloat(attributes.getValue("val"));
    this.importer.m_CellFont.setSize(f);
  }
  
  public void end(String tagName) {}
}
