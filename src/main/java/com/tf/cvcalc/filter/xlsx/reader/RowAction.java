package com.tf.cvcalc.filter.xlsx.reader;

import java.util.LinkedList;

import org.xml.sax.Attributes;

/**
 * class for action of row tag
 */
class RowAction extends TagAction {
	private final ExternalReferenceImporter owner;
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	RowAction(ExternalReferenceImporter owner) {
		this.owner = owner;
	
	}
	
	/**
	 * create crn object and add crn to temporary crn array
	 * @param name - tag name
	 */
	public void end(String name) {
		if (owner.isLoadSheetData()) {
			// Flushes the row's last run. A row with no cells still adds a Crn, with colFirst
			// 16384 and colLast 0.
			owner.tmpCrnsArray.add(owner.createCrn(owner.crnInfo, owner.opers));
		}	
	}
	
	/**
	 * initialize crnInfo and create operand object
	 */
	public void start(String name, Attributes attrs) {
		if (owner.isLoadSheetData()) {
			// Each row starts with a fresh span, operand list and count. isFirstCrn stops its
			// first cell from flushing.
			owner.crnInfo.init();
			owner.opers = new LinkedList<>();
			owner.opersCount = 0;
			attrs.getValue("r");
			owner.isFirstCrn = true;
		}
	}
}
