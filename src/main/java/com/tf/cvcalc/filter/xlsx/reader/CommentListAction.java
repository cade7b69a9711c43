/*
 * Creates a new empty comment list when commentList starts, replacing any earlier list;
 * CommentAction end then appends to it.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import java.util.ArrayList;

import org.xml.sax.Attributes;

class CommentListAction
  extends TagAction
{
  private final CommentImporter importer;
  
  CommentListAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    this.importer.commentDataList = new ArrayList<>();
  }
  
  public void end(String tagName) {}
}
