/*
 * Handles the authors container element by doing nothing on start or end; it only holds the
 * comment importer.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class AuthorsAction
  extends TagAction
{
  private final CommentImporter importer;
  
  AuthorsAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes) {}
  
  public void end(String tagName) {}
}
