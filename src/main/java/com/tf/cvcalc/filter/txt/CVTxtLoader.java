/*
 * Loads a delimited text file into a single-sheet Workbook. The constructor resets the workbook to
 * one sheet and fixes the separator, and setFileFilterContext must supply the bytes before
 * doFilter or open reads them. open decodes the bytes with the shared encoding setting, then
 * openText pulls logical rows from readRow, tokenizes them and writes their non-blank cells.
 * loadingBuf grows as rows are read, and the progress methods report it against the byte length.
 */
package com.tf.cvcalc.filter.txt;

import app.shared.core.ByteSource;

import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.i18n.LocaleProvider;
import com.tf.common.i18n.LocaleResolver;
import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.filter.CVBufferedReader;
import com.tf.cvcalc.filter.CVSVMark;
import com.tf.cvcalc.filter.CVSVTokenizer;
import com.tf.cvcalc.filter.IProgressCheckable;
import com.tf.spreadsheet.doc.EncodingSettings;
import com.tf.spreadsheet.filter.ConversionException;
import com.tf.spreadsheet.filter.FilterContext;
import com.tf.spreadsheet.filter.FileLoader;
import com.tf.spreadsheet.filter.LossInfo;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.List;

import lombok.SneakyThrows;

/**
 * to recognize and load Text Files.(Text, CSV)
 */

public class CVTxtLoader extends CVSVMark implements FileLoader, IProgressCheckable {

    /** workbook */
    public Workbook m_book;
    /** sheet */
    public Sheet m_sheet;

    /** column separator */
    private String m_strSeparator;

    private CVBufferedReader m_bufferedReader;

    /**
     * Progress counter read by getProgressValue. openText adds the row's character length once for
     * each token of that row, so a 5-character row with 2 tokens adds 10.
     */
    private int loadingBuf;

    private ByteSource fileBytes;
    
    private Session session;

    /** Constructor */
    public CVTxtLoader(Workbook workbook, String strSeparator, Session session) {
    	this.session = session;
    	m_book = workbook;
    	
        // The count is set to 1 before initSheets builds the sheets, and the current sheet is then
        // kept as m_sheet for all cell writes.
        m_book.setSheetCount(1);
        m_book.initSheets();
        m_sheet = m_book.getCurrentSheet();

        m_strSeparator = strSeparator;
    }

    /**
     * open text file
     * @throws IOException exception
     */
    private void openText() throws IOException {
        String strRowData;
        int nRow = 0;        
        int incrementBuf;
        
        do {
            strRowData = readRow();
            
            // Reading stops at the end of input or once the row index passes the workbook's
            // maximum row, so any rows beyond that limit are dropped.
            if (strRowData == null || nRow > m_book.getMaxRow()) {
                break;
            }
            
        	incrementBuf = strRowData.length();
        	CVSVTokenizer tok = new CVSVTokenizer(strRowData, m_strSeparator);
        	Object[] cellData = tok.getTokens();

            // set cell data
            for (int i = 0; i < cellData.length; i++) {
            	String cellValue = (String) cellData[i];
            	// Empty and whitespace-only tokens create no cell, which leaves that column blank;
            	// other tokens are stored untrimmed.
            	if (cellValue != null && !cellValue.trim().equals("")) {	
            		setCellDataThrowable(nRow, i, cellValue);
            	}
            	loadingBuf += incrementBuf;
            }
            nRow = nRow + 1;
        } while (true);
    }
    
    /**
     * Reads one logical row, joining following lines while a quoted value is still open.
     */
    private String readRow() throws IOException {
    	boolean hasPrevRow = false ;
		String strRead = m_bufferedReader.readLine();
    	String strRowData = strRead;
    	
    	if (strRead == null) {
    		return strRowData;
    	}
    	
		while( strRead != null) {
			// A separator followed by a quote marks where the last quoted value opens; a later
			// quote on the same line closes it, otherwise the next line is joined. With a comma,
			// a,"b gives an opening index of 2 and a last quote at 2, so c",d is joined. That line
			// has no separator-quote pair and a last quote at 1, so the loop stops with a,"b,
			// newline, c",d.
			int lastEndPos_quote = strRead.lastIndexOf(m_strSeparator+"\"");
			int lastRowQuotation = strRead.lastIndexOf("\"");
    		if (lastEndPos_quote != -1) {
				lastEndPos_quote++;
				
				if (lastRowQuotation > lastEndPos_quote) {
					break;
				}
				strRead = m_bufferedReader.readLine();
				if(strRead != null) {
					strRowData = strRowData + "\n" + strRead;
    			}
    		} else {
    			// With no separator-quote pair, two cases join the next line: a first line that
    			// begins with a quote, and a later line with no quote at all, which is still
    			// inside the open value. Any other line ends the row.
    			if( lastRowQuotation == 0 && hasPrevRow == false) {
    				strRead = m_bufferedReader.readLine();
        			if(strRead != null) {
    					strRowData = strRowData + "\n" + strRead;
    				}
    			} else if( lastRowQuotation == -1 && hasPrevRow == true) {
    				strRead = m_bufferedReader.readLine();
    				if(strRead != null) {
    					strRowData = strRowData + "\n" + strRead;
    				}
    			} else {
    				break;
    			}
    		}
    		hasPrevRow = true;
    	}
		
		return strRowData;
    }

    /** set Sheet Name */
    private void setSheetName() {
        m_sheet.setName("Sheet");
    }

    @Override
    public boolean doFilter() {
        open();
        return true;
    }

    @Override
    public Workbook getBook() {
        return m_book;
    }

    public ByteSource getBytes() {
        return fileBytes;
    }

    public List getCriticalUnSupportedList() {
        return null;
    }

    public LossInfo[] getDynamicLossList() {
        return null;
    }

    @Override
	public int getPreferredExportFilterID() {
        String separator = m_strSeparator;

        // A tab-separated loader prefers export filter 263, and any other separator gives 262.
        if (separator.equals("\t")) {
            return 263;
        }

        return 262;
    }

    @Override
    public int getProgressMax() {
    	if (fileBytes == null) {
    		return 0;
    	}
        return fileBytes.length();
    }

    @Override
    public int getProgressMin() {
        return 0;
    }

    @Override
    public int getProgressValue() {
        return loadingBuf;
    }

    public LossInfo[] getStaticLossList() {
        return null;
    }

    @Override
    public List getUnSupportedList() {
        return null;
    }

    /** open Working function */
    @SneakyThrows
    public final void open() {
        try {
        	EncodingSettings settings = EncodingSettings.getInstance();
        	// A missing encoding is filled from the current locale and written back to the shared
        	// EncodingSettings instance, so later loads keep it.
        	if (settings.encoding == null) {
        		settings.encoding = LocaleResolver.resolve(LocaleProvider.getLocale()).encoding;
        	}
        	String encoding = settings.encoding;
        	if (encoding == null) {
            	// It is default encoding of native file system on the current locale and current set of system properties. 
        		encoding = Charset.defaultCharset().name();
        	}
            final Reader reader = new InputStreamReader(fileBytes.openStream(), encoding);
            m_bufferedReader = new CVBufferedReader(reader);
            setSheetName();
            m_sheet.initRows(0, 1000);
            openText();
            m_sheet.finishLoad();
        } catch (IOException ioe) {
            TFLog.error(TFLog.Category.CALC, ioe.getMessage(), ioe);

            // An IOException while opening or reading is logged and rethrown as
            // ConversionException code 3; @SneakyThrows lets it leave open without a throws
            // clause.
            throw new ConversionException(3, null, ioe);
        }
    }

    /** set cell data */
    public void setCellDataThrowable(int nRow, int nCol, String strValue) {

        m_sheet.setCellData(nRow, nCol, m_book.createCellValue(strValue), (short) 0);

    }

    @Override
    @SneakyThrows
    public void setFileFilterContext(FilterContext filterContext) {
        fileBytes = filterContext.bytes;
        // When no in-memory bytes are given, the file path decides: with no path at all
        // ConversionException 2 is thrown, otherwise the session's file bytes are used.
        if (fileBytes == null) {
            if (filterContext.filePath == null) {
                throw new ConversionException(2);
            } else {
                fileBytes = session.getFileBytes();
            }
        }
    }
}
