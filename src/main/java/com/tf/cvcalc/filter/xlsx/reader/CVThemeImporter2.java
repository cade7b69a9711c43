/*
 * Builds a theme importer with a null parent and keeps its part importer factory in its own field.
 * The factory getter returns null until setPartImportorFactory is called.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.common.openxml.types.Relationships;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.WorkbookPart;

import java.util.List;

/**
 * Theme importer that works without a parent importer.
 */
public class CVThemeImporter2 extends CVThemeImporter {
	
	private CVPartImporterFactory partImporterFactory;

	public CVThemeImporter2(PartInput partInput, String startPath, WorkbookPart book, Session session) throws PartNotFoundException {
		super(null, partInput, startPath, book, session);
	}

	@Override
	public CVPartImporterFactory getPartImportorFactory() {
		return partImporterFactory;
	}
	
	@Override
	public void setPartImportorFactory(CVPartImporterFactory partImporterFactory) {
		this.partImporterFactory = partImporterFactory;
	}
	

	/**
	 * Left empty, so no content-type confirmation runs for this importer.
	 */
	@Override
	public void confirmContentType(Relationships rels, List<String> types) {
		
	}
}
