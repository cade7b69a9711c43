package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.text.TextRun;

/**
 * A cell comment as the comments part gives it: the cell, the text and its runs.
 */
public class CommentData {
	public int row;
	public int col;
	public String comment;
	public TextRun[] struns;
}
