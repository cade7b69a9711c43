/*
 * Imports a workbook theme part through a custom handler registered for the DrawingML main
 * namespace, with a blip store built over this importer and the book. It defines no tag actions.
 * After the base parse, doImport takes the theme from that handler, keeps it in theme and also
 * stores it as the book's themeColors.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.cvcalc.filter.xlsx.CVDrawingMLBlipStore;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.io.PartInput;
import com.tf.spreadsheet.dex.ThemeImporter;
import com.tf.spreadsheet.doc.WorkbookPart;

public class CVThemeImporter extends XMLPartImporter implements ThemeImporter {

	public DrawingMLTheme theme;
	public WorkbookPart book;

	public CVThemeImporter(XMLPartImporter parent,
			PartInput partInput,
			String startPath,
			WorkbookPart book,
			Session session) throws PartNotFoundException {
		super(parent, partInput, startPath, session);
		this.book = book;

		initializeCustomHandlers();
	}

	private void initializeCustomHandlers() {
		addCustomHandler("http://schemas.openxmlformats.org/drawingml/2006/main", new CalcDrawingMLThemeImportHandler(new CVDrawingMLBlipStore(this, book)));
	}

	@Override
	public TagAction createTagAction(String qName) {
		return null;
	}

	@Override
	public void initTagActions() {

	}

	@Override
	public boolean doImport() {
		final boolean doImport = super.doImport();

		// The lookup key must equal the namespace used at registration, or get returns null.
		theme = ((CalcDrawingMLThemeImportHandler) customHandlers.get("http://schemas.openxmlformats.org/drawingml/2006/main")).getTheme();
		book.themeColors = theme;
		return doImport;
	}

	@Override
	public DrawingMLTheme getTheme() {
		return theme;
	}

}
