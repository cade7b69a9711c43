/*
 * Handles the comments root element with empty start and end; it only holds the importer.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

class CommentsAction
  extends TagAction
{
  private final CommentImporter importer;
  
  CommentsAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes) {}
  
  public void end(String tagName) {}
}
