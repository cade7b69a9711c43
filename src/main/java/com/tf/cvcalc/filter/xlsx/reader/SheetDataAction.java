package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.Crn;
import com.tf.spreadsheet.doc.SheetRef;

import java.util.LinkedList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * class for action of sheet data tag
 */
class SheetDataAction extends TagAction {
	private final ExternalReferenceImporter owner;
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	SheetDataAction(ExternalReferenceImporter owner) {
		this.owner = owner; 
	}

	/**
	 * include crn array to sheet
	 * @param name - tag name
	 */
	public void end(String name) {
		if (owner.isLoadSheetData()) {
			// A sheet that yields no Crn is not put into supBook.
			owner.crns = new Crn[owner.tmpCrnsArray.size()];
			for (int i = 0; i < owner.tmpCrnsArray.size(); i++) {
				owner.crns[i] = owner.tmpCrnsArray.get(i);
			}			
			if (owner.tmpCrnsArray.size() > 0) {
				// supBook must already exist here, so sheetNames has to end earlier with external
				// info loaded.
				owner.supBook.sheetCrns.put(new Integer(owner.currentExtSheetIndex), owner.crns);
				owner.supBook.addExternSheet(owner.currentExtSheetIndex,owner.externSheet);
			}
		}	
	}
	
	/**
	 * initialize temporary crn array, book. get sheet id
	 * @param name - tag name
	 * @param attrs - tag attributes
	 */
	public void start(String name, Attributes attrs)
	throws SAXException {
		if (owner.isLoadSheetData()) {
			owner.tmpCrnsArray = new LinkedList<>();
			owner.book = new WorkbookPart();
			owner.book.initialize();
			String sheetId = attrs.getValue("sheetId");
			if (sheetId != null) {
				// parseInt throws on non-numeric text. Without sheetId, the index and externSheet
				// keep their values from the previous sheetData.
				owner.currentExtSheetIndex = Integer.parseInt(sheetId);
				owner.externSheet = new SheetRef(owner.book, owner.currentExtSheetIndex);
			}
		} else {
			// Throwing here stops the SAX parse at the first sheetData, so the rest of the part is
			// not read.
			throw new SAXException("stop parsing");
		}
	}
}
