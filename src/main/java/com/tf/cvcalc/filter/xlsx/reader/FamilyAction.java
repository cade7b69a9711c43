/*
 * Handles the family element without reading it, so the run's font family stays as cloned from the
 * default font.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class FamilyAction
  extends TagAction
{
  private final CommentImporter importer;
  
  FamilyAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes) {}
  
  public void end(String tagName) {}
}
