/*
 * Opens and closes one comment. Start resets the importer's shared text buffer, run array and run
 * count, and records the cell from the ref attribute. End stores the gathered text and runs as a
 * CommentData in the importer's list. Run and text actions fill the buffer and array in between,
 * so they depend on start having run first.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.CellRange;
import com.tf.spreadsheet.doc.RangeParser;
import com.tf.spreadsheet.doc.text.TextRun;

import org.xml.sax.Attributes;

class CommentAction
  extends TagAction
{
  private final CommentImporter importer;
  
  CommentAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    this.importer.commentData = new CommentData();
    if (this.importer.m_strText == null) {
      this.importer.m_strText = new StringBuilder();
    } else {
      // Reuses the text buffer across comments by clearing it, so text from the previous comment
      // is not carried over.
      this.importer.m_strText.delete(0, this.importer.m_strText.length());
    }
    // Starts with 100 run slots; RunText grows the array by 10 when it is full, and end trims it.
    this.importer.m_ayRuns = new TextRun[100];
    this.importer.strunCount = 0;
    String str = attributes.getValue("ref");
    if (str != null)
    {
      CellRange cellRange = new CellRange();
      // Parses the ref against this sheet and keeps only its first row and column as the comment's
      // cell; without a ref they keep the values CommentData starts with.
      RangeParser.parse(this.importer.sheet, cellRange, 0, 0, str, false);
      this.importer.commentData.row = cellRange.firstRow;
      this.importer.commentData.col = cellRange.firstCol;
    }
  }
  
  public void end(String tagName)
  {
    // Trims the run array to strunCount before handing it to the CommentData, then clears the
    // importer's comment and run references so the next comment starts fresh.
    this.importer.changeayRunsSpace(this.importer.strunCount);
    this.importer.commentData.comment = this.importer.m_strText.toString();
    this.importer.commentData.struns = this.importer.m_ayRuns;
    this.importer.commentDataList.add(this.importer.commentData);
    this.importer.commentData = null;
    this.importer.m_ayRuns = null;
  }
}
