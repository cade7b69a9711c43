/*
 * Handles the run-properties container with empty start and end; its child elements have their own
 * actions.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class RPrAction
  extends TagAction
{
  private final CommentImporter importer;
  
  RPrAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes) {}
  
  public void end(String tagName) {}
}
