/*
 * Reads a sheet's comments part by mapping element names to TagAction objects that all share this
 * importer's fields as working state. Run actions clone a default font that property actions then
 * edit. The text of each t element is appended to one buffer, with a TextRun of start offset and
 * font index for each run. Each closed comment becomes a CommentData in the list that
 * getCommentDataList returns, which is null until a commentList element starts.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.text.TextRun;
import com.tf.spreadsheet.doc.util.PartPathUtil;

import java.util.List;

public class CommentImporter
  extends XMLPartImporter
{
  public SheetRef sheet;
  public StringBuilder m_strText;
  /**
   * Runs of the comment being read, filled up to strunCount.
   */
  public TextRun[] m_ayRuns;
  CommentData commentData;
  List<CommentData> commentDataList;
  /**
   * Number of runs read so far in the current comment.
   */
  public int strunCount;
  /**
   * Font of the open run, or null between runs.
   */
  public CellFont m_CellFont;
  
  public CommentImporter(XMLPartImporter parentImporter, PartInput partInput, String partName, SheetRef sheet, Session session)
    throws PartNotFoundException
  {
    super(parentImporter, partInput, partName, session);
    this.sheet = sheet;
  }
  
  public void init(String partName)
  {
    this.path = "xl/";
    this.name = PartPathUtil.fileNameOf(partName);
    initRelationships();
  }
  
  public void initRelationships() {}
  
  public void initTagActions()
  {
    this.actions.put("comments", new CommentsAction(this));
    this.actions.put("authors", new AuthorsAction(this));
    this.actions.put("author", new AuthorAction(this));
    this.actions.put("commentList", new CommentListAction(this));
    this.actions.put("comment", new CommentAction(this));
    this.actions.put("r", new RunAction(this));
    this.actions.put("text", new TextAction(this));
    this.actions.put("rPr", new RPrAction(this));
    this.actions.put("b", new Bold(this));
    this.actions.put("i", new Italic(this));
    this.actions.put("u", new Underline(this));
    this.actions.put("sz", new SizeAction(this));
    this.actions.put("color", new ColorAction(this));
    this.actions.put("rFont", new RFontAction(this));
    this.actions.put("family", new FamilyAction(this));
    this.actions.put("t", new RunText(this));
    this.actions.put("strike", new StrikeAction(this));
    this.actions.put("vertAlign", new VertAlignAction(this));
  }
  
  public TagAction createTagAction(String tagName)
  {
    return null;
  }
  
  public List<CommentData> getCommentDataList()
  {
    return this.commentDataList;
  }
  
  // Trims the run array to the number of runs actually read.
  final void changeayRunsSpace(int length)
  {
    // length must not exceed the current array size, or arraycopy throws.
    TextRun[] runs = new TextRun[length];
    System.arraycopy(this.m_ayRuns, 0, runs, 0, length);
    this.m_ayRuns = runs;
  }
}
