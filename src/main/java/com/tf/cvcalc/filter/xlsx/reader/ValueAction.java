package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.TextValue;
import com.tf.spreadsheet.doc.Operand;

import org.xml.sax.Attributes;

/**
 * class for action of value tag
 */
class ValueAction extends TagAction {
	private final ExternalReferenceImporter owner;
	/**
	 * Reused across v elements; start clears it instead of allocating a new one.
	 */
	private StringBuilder sb;
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	ValueAction(ExternalReferenceImporter owner) {
		this.owner = owner;
	}
	
	/**
	 * collect the text of the value
	 * @param buffer - characters
	 * @param offset
	 * @param len
	 */
	public void characters(char[] buffer, int offset, int len) {
		if (owner.isLoadSheetData()) {
			// SAX may split one text node over several calls, so the text is appended.
			sb.append(buffer, offset, len);
		}
	}
	
	/**
	 * store value to sheet or temporary operand array
	 * @param name - tag name
	 */
	public void end(String name) {
		if (owner.isLoadSheetData()) {
			owner.crnInfo.value = sb.toString();
			Operand crnOper;
			if (owner.crnInfo.cellType == 1)	{ // number
				double tmp = Double.parseDouble((String)owner.crnInfo.value);
				// Values go to column colLast, which CellAction has just raised to this cell's
				// column when columns ascend.
				owner.externSheet.setNumberValue(owner.crnInfo.row, owner.crnInfo.colLast,
						tmp, (short)0);
				crnOper = new Operand(owner.crnInfo.cellType, tmp);
				// Inserts at the number of v elements seen since the last reset. With one v per
				// cell this is the same as appending.
				owner.opers.add(owner.opersCount, crnOper);
			} else if (owner.crnInfo.cellType == 2) { // string
				TextValue stringVal = new TextValue((String)owner.crnInfo.value);
				owner.externSheet.setStringValue(owner.crnInfo.row, owner.crnInfo.colLast,
						stringVal, (short)0);
				crnOper = new Operand(owner.crnInfo.cellType, owner.crnInfo.value);
				owner.opers.add(owner.opersCount, crnOper);
			} else if (owner.crnInfo.cellType == 4) { // boolean
				// The text must be an integer. "1" gives true, any other integer gives false, and
				// non-numeric text throws NumberFormatException.
				Boolean tmp = (Integer.parseInt((String)owner.crnInfo.value) == 1) ? Boolean.TRUE : Boolean.FALSE;
				owner.externSheet.setBooleanValue(owner.crnInfo.row, owner.crnInfo.colLast,
						tmp.booleanValue(), (short)0);
				crnOper = new Operand(owner.crnInfo.cellType, owner.crnInfo.value);
				owner.opers.add(owner.opersCount, crnOper);
			} else if (owner.crnInfo.cellType == 16){ // error
				// The sheet gets the fixed code 23 whatever the text says, while the operand keeps
				// the original text.
				owner.externSheet.setErrorValue(owner.crnInfo.row, owner.crnInfo.colLast,
						(byte)23, (short)0);
				crnOper = new Operand(owner.crnInfo.cellType, owner.crnInfo.value);
				owner.opers.add(owner.opersCount, crnOper);
			}
			owner.opersCount++;
		}
	}
	
	/**
	 * initialize buffer
	 * @param name - tag name
	 * @param attrs - tag attributes
	 */
	public void start(String name, Attributes attrs) {
		// sb is created or cleared only when sheet data is loaded, the same check characters and
		// end use.
		if (owner.isLoadSheetData())
			if (sb == null)
				sb = new StringBuilder();
			else {
				sb.delete(0, sb.length());
			}
	}
}
