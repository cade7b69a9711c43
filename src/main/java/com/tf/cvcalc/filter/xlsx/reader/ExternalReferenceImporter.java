package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.Supbook;
import com.tf.spreadsheet.doc.Crn;
import com.tf.spreadsheet.doc.Operand;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.UniString;

import java.util.LinkedList;
import java.util.List;

/**
 * external reference importer
 */
public class ExternalReferenceImporter extends XMLPartImporter {

    public CrnInfo crnInfo;
    Crn[] crns;
    public SheetRef externSheet;
    WorkbookPart book;
    Supbook supBook;
    LinkedList<String> sheetNameList;
    public LinkedList<Crn> tmpCrnsArray; //array of crn object
    List<Operand> opers;
    UniString uniString = null;
    SheetRef sheet;
    int opersCount = 0;
    /**
     * True from a row start until its first cell; it keeps that first cell from flushing a Crn,
     * since there is no earlier run yet.
     */
    boolean isFirstCrn;
    private final static int NUMBER_CELL_VALUE = 1;
    private final static int STRING_CELL_VALUE = 2;
    private final static int BOOLEAN_CELL_VALUE = 4;
    private final static int ERROR_CELL_VALUE = 16;
    /**
     * Bit flags for option. LOAD_ALL is the OR of the other two, and each isLoad check tests only
     * its own bit.
     */
    public static final byte LOAD_EXTERNAL_INFO = 0x01;
    public static final byte LOAD_SHEET_DATA = 0x02;
    public static final byte LOAD_ALL = 0x03;
    private byte option = LOAD_ALL;
    int currentExtSheetIndex;


    public ExternalReferenceImporter(XMLPartImporter importer, PartInput entry,     String pname, SheetRef sheet, Session viewHandle) throws PartNotFoundException {
        super(importer, entry, pname, viewHandle);
        // The result is discarded; the call throws NullPointerException when sheet is null.
        sheet.getBook();
        this.sheet = sheet;
        // CrnInfo is bound to this importer, and init() in its constructor sets the starting
        // column span.
        crnInfo = new CrnInfo(this);
    }


    /**
     * load external sheet information
     * @return the external book
     */
    public Supbook load() {
        // The result is the Supbook built when sheetNames ends; it stays null if that never
        // happens.
        doImport();
        return getSupBook();
    }


    /**
     * create crn object
     * @param crnInfo - crn information
     * @param opers - the operand list
     * @return crn object
     */
    final Crn createCrn(CrnInfo crnInfo, List<Operand> opers) {
        Crn crn;
        // Argument order is last column, first column, then row.
        crn = new Crn(crnInfo.colLast, crnInfo.colFirst, crnInfo.row, opers);
        // Reset for the next run. opers gets a new list instead of being cleared because the old
        // list was passed to the Crn.
        opersCount = 0;
        this.crnInfo.init();
        this.opers = new LinkedList<>();
        return crn;
    }


    /**
     * check if external information should load and analyze
     * @return the result of check
     */
    final boolean isLoadExternalInfo() {
        // For example, LOAD_ALL (0x03) makes both checks true, while 0x02 makes only
        // isLoadSheetData true.
        return (option & LOAD_EXTERNAL_INFO) == LOAD_EXTERNAL_INFO;
    }


    /**
     * check if sheet data should load and analyze
     * @return the result of check
     */
    final boolean isLoadSheetData() {
        return (option & LOAD_SHEET_DATA) == LOAD_SHEET_DATA;
    }


    /**
     * create action by its name
     * @param name - the name of the action
     * @return the action object. null if the action don't exist
     */
    public TagAction createTagAction(String name) {
        // Each call makes a fresh action for row, cell or v. Any other name gives null, and a null
        // name throws.
        if (name.equals("row")) {
            return new RowAction(this);
        } else if (name.equals("cell")) {
            return new CellAction(this);
        } else if (name.equals("v")) {
            return new ValueAction(this);
        }
        return null;
    }


    /**
     * returns the exclusive relationship types of this part.
     * @return the list of the relationship types
     */
    public List<String> getExclusiveRelationshipTypes() {
        LinkedList<String> rels = new LinkedList<>();
        rels.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLinkPath");
        return rels;
    }


    public Supbook getSupBook() {
        return supBook;
    }


    /**
     * initialize DOM tag actions
     */
    public void initTagActions() {
        // These four are registered up front. The row, cell and v tags come from createTagAction
        // instead.
        actions.put("sheetNames", new SheetNamesAction(this)); //my owner is importer
        actions.put("sheetName", new SheetNameAction(this));
        actions.put("externalBook", new ExternalBookAction(this));
        actions.put("sheetData", new SheetDataAction(this));
    }


    /**
     * set an option. the option decides which part will analyze
     * @param option - an option
     */
    public void setOption(byte option) {
        // Read by the actions while parsing, so set it before load(). Without the LOAD_SHEET_DATA
        // bit, the first sheetData aborts the parse.
        this.option = option;
    }


    /**
     * set a sheet object
     * @param sheet - a sheet object
     */
    public void setSheet(SheetRef sheet) {
        this.sheet = sheet;
    }
}
