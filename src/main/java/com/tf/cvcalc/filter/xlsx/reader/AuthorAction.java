/*
 * Handles the author element by doing nothing on start or end; it only holds the comment importer
 * it was built with.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class AuthorAction
  extends TagAction
{
  private final CommentImporter importer;
  
  AuthorAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes) {}
  
  public void end(String tagName) {}
}
