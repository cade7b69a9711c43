package com.tf.cvcalc.filter.xlsx.reader;

/**
 * The row element being read: its index, the columns of its cells and its settings. init starts
 * the next row, which follows the last one unless the element names its index.
 */
public class CVWorksheetImporter2$RowInfo {
	public int index = -1;
	public int colFirst;
	public int colLast;
	public short rowHeight;
	public boolean unsync;
	public boolean hidden;
	public boolean collapsed;
	public boolean formatted;
	public byte outlineLevel;
	public short cellFormatIndex;

	public void init() {
		index++;
		colFirst = Integer.MAX_VALUE;
		colLast = -1;
		rowHeight = -1;
		unsync = false;
		hidden = false;
		collapsed = false;
		formatted = false;
		outlineLevel = -1;
		cellFormatIndex = -1;
	}
}
