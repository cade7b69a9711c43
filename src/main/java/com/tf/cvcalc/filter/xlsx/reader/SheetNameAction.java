package com.tf.cvcalc.filter.xlsx.reader;

import org.xml.sax.Attributes;

/**
 * class for action of sheet name tag
 */
class SheetNameAction extends TagAction {
	private final ExternalReferenceImporter owner;
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	SheetNameAction(ExternalReferenceImporter owner) {
		this.owner = owner;
	}
	
	/**
	 * add the sheet name to the sheet name list
	 * @param name - tag name
	 * @param attrs - tag attributes
	 */
	public void start(String name, Attributes attrs) {
		if (owner.isLoadExternalInfo()) {
			// Names are kept in document order, which gives their order in SupBook. A missing val
			// is skipped, so every later name moves up one place.
			String value = attrs.getValue("val");
			if(value != null)
				owner.sheetNameList.add(value);
		}
	}
	
	/**
	 * do nothing
	 * @param name - tag name
	 */
	public void end(String name) {
	}
}
