/*
 * Brackets one text run. Start gives the importer a clone of font 0 from the workbook's font
 * manager for property actions to change. End counts the run and clears the font.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.format.CellFont;

import org.xml.sax.Attributes;

class RunAction
  extends TagAction
{
  private final CommentImporter importer;
  
  RunAction(CommentImporter importer)
  {
    this.importer = importer;
  }
  
  public void start(String tagName, Attributes attributes)
  {
    // Each run starts from a copy of the workbook's default font.
    this.importer.m_CellFont = (CellFont)this.importer.sheet.getBook().cellFontManager.getFont(0).clone();
  }
  
  public void end(String tagName)
  {
    this.importer.strunCount++;
    this.importer.m_CellFont = null;
  }
}
