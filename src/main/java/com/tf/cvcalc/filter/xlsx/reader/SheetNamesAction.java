package com.tf.cvcalc.filter.xlsx.reader;

import com.tf.spreadsheet.doc.Supbook;

import java.util.LinkedList;

import org.xml.sax.Attributes;

/**
 * class for action of sheet names tag
 */
class SheetNamesAction extends TagAction {
	private final ExternalReferenceImporter owner;
	public String [] extSheetName;
	
	/**
	 * constructor
	 * @param owner - ExternalRefenerceImporter object
	 */
	SheetNamesAction(ExternalReferenceImporter owner) {
		this.owner = owner;
	}
	
	/**
	 * create extern sheet name array(extSheetName). Add sheet name to the external book
	 * @param name - tag name
	 */
	public void end(String name) {
		if (owner.isLoadExternalInfo()) {
			int sheetSize = owner.sheetNameList.size();
			extSheetName = new  String[sheetSize];
			for(int i = 0; i < sheetSize; i++) {
				extSheetName[i] = (String)owner.sheetNameList.get(i);
			}
			// Supbook is sized by the number of names collected. It takes its file name from
			// uniString, which stays null unless externalBook set it first.
			owner.supBook =
				new Supbook(owner.sheet.getBook(), sheetSize);
			owner.supBook.setSheetNames(extSheetName);
			owner.supBook.fileName=owner.uniString;
			
			// Both are dropped after use. A sheetName outside a new sheetNames start would then
			// hit a null list.
			extSheetName = null;
			owner.sheetNameList = null;
		}
	}
	
	/**
	 * initialize sheet name list
	 * @param name - tag name
	 * @param attrs - tag attributes
	 */
	public void start(String name, Attributes attrs) {
		if(owner.isLoadExternalInfo()) 
			owner.sheetNameList = new LinkedList<>();
	}
}
