/*
 * Handles the text element with empty start and end; its t children are read by RunText.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class TextAction
  extends TagAction
{
  private final CommentImporter importer;
  
  TextAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes) {}
  
  public void end(String tagName) {}
}
