/*
 * Collects the characters of a t element. On end it appends them to the comment text and records a
 * TextRun holding the text's start offset and the index of its font in the workbook font table.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.text.TextRun;
import com.tf.spreadsheet.doc.format.CellFontManager;

import org.xml.sax.Attributes;

class RunText
  extends TagAction
{
  private StringBuilder text;
  private final CommentImporter importer;
  
  RunText(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    this.text = new StringBuilder();
  }
  
  public void characters(char[] ch, int start, int length)
  {
    this.text.append(ch, start, length);
  }
  
  public void end(String tagName)
  {
    CellFontManager fontTable = this.importer.sheet.getBook().cellFontManager;
    int i;
    // With no open run the text gets a run at offset 0 with font 0, and the count is advanced here
    // because no RunAction end follows.
    if (this.importer.m_CellFont == null)
    {
      // Text outside a run uses the default font.
      this.importer.m_strText.append(this.text);
      this.importer.m_ayRuns[this.importer.strunCount] = new TextRun((short)0, (short)0);
      this.importer.strunCount++;
      return;
    }
    // Reuses a matching font from the table, or adds a clone so later edits to m_CellFont do not
    // change the stored one.
    i = fontTable.indexOf(this.importer.m_CellFont);
    if (i == -1) {
      i = fontTable.addFont((CellFont)this.importer.m_CellFont.clone());
    }
    short s = (short)this.importer.m_strText.length();
    this.importer.m_strText.append(this.text);
    if (this.importer.m_ayRuns.length <= this.importer.strunCount)
    {
      TextRun[] runs = new TextRun[this.importer.m_ayRuns.length + 10];
      System.arraycopy(this.importer.m_ayRuns, 0, runs, 0, this.importer.m_ayRuns.length);
      this.importer.m_ayRuns = runs;
    }
    this.importer.m_ayRuns[this.importer.strunCount] = new TextRun(s, (short)i);
    this.text = null;
  }
}
