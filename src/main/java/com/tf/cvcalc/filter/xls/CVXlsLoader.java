/*
 * setFileFilterContext must come before doFilter, which reads the bytes or the file that the
 * context names. The whole file is parsed by HSSF in one go, then one model sheet is appended per
 * source sheet, in source order. A wrong or missing password surfaces as a checked exception,
 * which Lombok's SneakyThrows lets through the undeclared doFilter.
 */
package com.tf.cvcalc.filter.xls;

import app.shared.core.ByteSource;
import lib.common.core.Session;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.exception.CVPasswordCheckException;
import com.tf.cvcalc.doc.exception.IllegalPasswordException;
import com.tf.spreadsheet.filter.FileLoader;
import com.tf.spreadsheet.filter.FilterContext;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hssf.record.crypto.Biff8EncryptionKey;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;

/**
 * Loads a BIFF (.xls) workbook into the workbook model through Apache POI's HSSF reader: each
 * sheet with its name, whether it is hidden, and the values of its cells (a formula gives its
 * cached value); the book opens on its active sheet. An encrypted book is read with the filter
 * context's password.
 */
public class CVXlsLoader implements FileLoader {

    private final Workbook book;
    private final Session session;
    private FilterContext context;

    public CVXlsLoader(Workbook book, Session session) {
        this.book = book;
        this.session = session;
        // The book is initialized as the loader is made, before doFilter appends any sheet to it.
        book.initialize();
    }

    @Override
    public void setFileFilterContext(FilterContext context) {
        this.context = context;
    }

    @Override
    @SneakyThrows
    public boolean doFilter() {
        // With no bytes in the context, the file at the context's path is read.
        ByteSource bytes = context.bytes != null ? context.bytes : ByteSource.fromFile(new File(context.getFilePath()));
        // POI reads the decryption password from this per-thread key while the workbook is built.
        // The finally clears it, so a later read on the same thread does not pick up this
        // password.
        Biff8EncryptionKey.setCurrentUserPassword(context.password);
        HSSFWorkbook source;
        try (InputStream in = bytes.openStream()) {
            source = new HSSFWorkbook(in);
        } catch (EncryptedDocumentException e) {
            // No password given means the caller is asked for one; a password that fails
            // decryption means it was wrong.
            if (context.password == null) {
                throw new CVPasswordCheckException();
            }
            throw new IllegalPasswordException(context.password);
        } finally {
            Biff8EncryptionKey.setCurrentUserPassword(null);
        }
        try {
            for (int i = 0; i < source.getNumberOfSheets(); i++) {
                Sheet sheet = book.createSheet();
                sheet.setName(source.getSheetName(i));
                // Both hidden and very hidden source sheets become hidden sheets here.
                sheet.setHidden(source.isSheetHidden(i) || source.isSheetVeryHidden(i));
                book.sheetList.add(sheet);
                for (Row row : source.getSheetAt(i)) {
                    for (Cell cell : row) {
                        setCell(sheet, cell);
                    }
                }
            }
            // Sheets are appended in source order, so the source's active index points at the same
            // sheet in the book.
            book.setActiveSheetIndex(source.getActiveSheetIndex());
        } finally {
            source.close();
        }
        return true;
    }

    private void setCell(Sheet sheet, Cell cell) {
        int row = cell.getRowIndex();
        int col = cell.getColumnIndex();
        // A formula cell is stored as its cached result, so no formula is kept; for example =1+1
        // saved as 2 becomes the number 2.
        CellType type = cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
        switch (type) {
            case NUMERIC:
                sheet.setNumberValue(row, col, cell.getNumericCellValue(), (short) 0);
                break;
            case STRING:
                // The text goes into the book's string table, and the cell stores what addString
                // returns.
                sheet.setStringCell(sheet.getRow(row), col, book.addString(cell.getStringCellValue()), (short) 0);
                break;
            case BOOLEAN:
                sheet.setBooleanValue(row, col, cell.getBooleanCellValue(), (short) 0);
                break;
            case ERROR:
                sheet.setErrorValue(row, col, cell.getErrorCellValue(), (short) 0);
                break;
            // Blank cells and any other type leave the cell unset.
            default:
                break;
        }
    }

    @Override
    public Workbook getBook() {
        return book;
    }

    /** The book is saved as xlsx: the tree has no BIFF writer. */
    @Override
    public int getPreferredExportFilterID() {
        return 254;
    }

    @Override
    public List getUnSupportedList() {
        return null;
    }
}
