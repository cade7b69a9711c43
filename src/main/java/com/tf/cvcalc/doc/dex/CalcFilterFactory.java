package com.tf.cvcalc.doc.dex;

import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.cvcalc.doc.Workbook;
import com.tf.io.FilePath;
import com.tf.spreadsheet.filter.FileLoader;

/**
 * Makes the loaders that read spreadsheet files into a workbook, and tells a file's type.
 */
public interface CalcFilterFactory {

    FileLoader createCVTxtLoader(Workbook book, Session session, boolean comma);

    FileLoader createCVXlsLoader(Workbook book, Session session);

    FileLoader createCVXlsxLoader(Workbook book, Session session);

    Object createTextFileDataSetter(Workbook book, ImportInfo info, FilePath filePath);

    ImportInfo createTextImportDelimitInfo(int filterId);

    int getFilterTypeByRoBinary(String path, ByteSource contents, Session session);
}
