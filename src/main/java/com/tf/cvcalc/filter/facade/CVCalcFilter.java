/*
 * Turns the calc document layer's factory calls into concrete loaders. One lazily created instance
 * builds a text, xls or xlsx loader for a Workbook, builds the text import settings and data
 * setter, and asks CVFilterUtility to detect a file's filter id. Text loaders differ only in their
 * separator, so the comma flag chooses between the CSV mark and a tab.
 */
package com.tf.cvcalc.filter.facade;

import office.common.types.IntRect;
import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.cvcalc.doc.dex.CalcFilterFactory;
import com.tf.cvcalc.doc.dex.ImportInfo;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.SheetModel;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.CVSVMark;
import com.tf.cvcalc.filter.txt.CVTxtLoader;
import com.tf.cvcalc.filter.txt.TextFileDataSetter;
import com.tf.cvcalc.filter.txt.TextImportDelimitInfo;
import com.tf.cvcalc.filter.txt.TextImportInfo;
import com.tf.cvcalc.filter.util.CVFilterUtility;
import com.tf.cvcalc.filter.xls.CVXlsLoader;
import com.tf.cvcalc.filter.xlsx.CVXlsxLoader;
import com.tf.io.FilePath;
import com.tf.spreadsheet.filter.FileLoader;

/**
 * This class is a facade of the CVCalc importer/loader classes.
 * 
 */
public class CVCalcFilter implements CalcFilterFactory {

	private static CVCalcFilter instance;

	private CVCalcFilter() {
	}

	/** Provides the singleton instance of CVCalcFilter. */
	public static CVCalcFilter getInstance() {
		// The class lock makes the lazy creation happen only once, even when several threads make
		// the first call at the same time.
		synchronized (CVCalcFilter.class) {
			if (instance == null) {
				instance = new CVCalcFilter();
			}

			return instance;
		}
	}

	@Override
	public FileLoader createCVTxtLoader(final Workbook m_wb, final Session session, final boolean comma) {
		if (comma) {
			return new CVTxtLoader(m_wb, CVSVMark.COMMA_SEPARATOR, session);
		}

		return new CVTxtLoader(m_wb, "\t", session);
	}

	@Override
	public FileLoader createCVXlsLoader(final Workbook m_wb, final Session session) {
		return new CVXlsLoader(m_wb, session);
	}

	@Override
	public FileLoader createCVXlsxLoader(final Workbook m_lbook, final Session session) {
		// The flag is set on the workbook before the loader is built, so the loader, and any later
		// code holding this workbook, sees it marked as xlsx.
		m_lbook.isXlsx = true;
		return new CVXlsxLoader(m_lbook, session);
	}

	@Override
	public Object createTextFileDataSetter(final Workbook wb, final ImportInfo info, final FilePath filePath) {
		// info must be a TextImportInfo; any other ImportInfo makes this cast fail with a
		// ClassCastException.
		return new TextFileDataSetter(wb, (TextImportInfo) info, filePath);
	}
	
	@Override
	public ImportInfo createTextImportDelimitInfo(final int filterId) {
		final TextImportDelimitInfo textImportDelimitInfo = new TextImportDelimitInfo();

		// Filter id 211 gets comma-only settings and every other id gets tab-only settings; both
		// results are marked as delimited data.
		if (filterId == 211) {
			textImportDelimitInfo.isTabChecked = false;
			textImportDelimitInfo.isCommaChecked = true;
			// default separator is comma.
		} else {
			textImportDelimitInfo.isTabChecked = true;
			textImportDelimitInfo.isCommaChecked = false;
			// default separator is tab.
		}
		textImportDelimitInfo.isDelimitDataType = true;
		
		return textImportDelimitInfo;
	}

	@Override
	public int getFilterTypeByRoBinary(final String path, final ByteSource contents, final Session session) {
		try {
			return CVFilterUtility.getFilterID(path, contents, session);
		} catch (final RuntimeException e) {
			// A RuntimeException from detection does not reach the caller: a template path still
			// yields 201, and any other path yields -1.
			if (CVFilterUtility.isTemplateFile(path)) {
				return 201;
			}
			return -1;
		}
	}

	public boolean isTemplateFile(final String path) {
		return CVFilterUtility.isTemplateFile(path);
	}

	public SheetModel sheetToModel(final Sheet sheet, final IntRect range) {
		return CVFilterUtility.sheetToModel(sheet, range);
	}
}
