/*
 * The constructor finds the package's main part through the package relationships, starts on it
 * and registers the elements it handles. doImport then imports the theme, the styles and the
 * shared strings, in that order. Next it parses the workbook part, where SheetAction collects
 * sheetEntries. Only after that does it make every sheet and tell the load listeners. Each sheet's
 * part is read last, one by one, with the listeners told and the percent progress raised after
 * each.
 */
package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.base.TFLog;
import com.tf.common.framework.context.UnsupportedFeature;
import com.tf.common.openxml.IMsoArray;
import com.tf.common.openxml.exceptions.MissingContentTypeException;
import com.tf.common.openxml.types.Relationship;
import com.tf.common.openxml.types.Relationships;
import com.tf.cvcalc.doc.filter.LoadListener;
import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;
import com.tf.spreadsheet.doc.TagImportable;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.formula.FormulaParser;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Reads an xlsx package into a workbook: the package's workbook part names the sheets, and its
 * relationships lead to the theme, the styles, the shared strings and each sheet's part, which
 * the importers of CVPartImporterFactory read in that order.
 */
public class CVXlsxImporter extends XMLPartImporter {

    /**
     * The relationship type that marks the package's main part.
     */
    static final String OFFICE_DOCUMENT =
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument";
    /**
     * The namespace of the r:id attribute that ties a sheet element to its part.
     */
    static final String RELATIONSHIPS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    /**
     * doImport imports these in this order.
     */
    static final String[] BOOK_PARTS = {
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme",
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles",
            "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings" };

    /** A sheet as the workbook part lists it. */
    static class SheetEntry {
        String name;
        String relId;
        /**
         * The state attribute; null when absent, which leaves the sheet visible.
         */
        String state;
    }

    private final WorkbookPart book;
    private CVPartImporterFactory factory;
    private FormulaParser formulaParser;
    /**
     * Filled while super.doImport parses the workbook part, and read once that parse returns.
     */
    final List<SheetEntry> sheetEntries = new ArrayList<SheetEntry>();
    private final List<UnsupportedFeature> unsupported = new ArrayList<UnsupportedFeature>();
    private final List<UnsupportedFeature> criticalUnsupported = new ArrayList<UnsupportedFeature>();
    /**
     * Percent of sheets read, from 0 to 100.
     */
    private int progress;

    public CVXlsxImporter(WorkbookPart book, PartInput input, Session session) throws PartNotFoundException {
        this.book = book;
        this.archive = input;
        this.session = session;
        this.cache = new IMsoArray(input, true);
        book.getContext().setSession(session);
        // Throws PartNotFoundException when the package has no main part, so no importer exists
        // for a package without one.
        init(findWorkbookPart(input));
        initTagActions();
    }

    /** The target of the package's officeDocument relationship. */
    private String findWorkbookPart(PartInput input) throws PartNotFoundException {
        if (input.hasEntry("_rels/.rels")) {
            RelationshipImporter packageRels = new RelationshipImporter(this, input, "_rels/.rels", session);
            packageRels.doImport();
            Relationships rels = packageRels.getRelationships();
            if (rels != null) {
                Relationship[] found = rels.getByType(URI.create(OFFICE_DOCUMENT));
                if (found != null) {
                    // Only the first relationship of the type is followed.
                    String target = found[0].target.toString();
                    // Package entries are named without a leading slash, so /xl/workbook.xml is
                    // looked up as xl/workbook.xml.
                    String partName = target.startsWith("/") ? target.substring(1) : target;
                    if (input.hasEntry(partName)) {
                        return partName;
                    }
                }
            }
        }
        throw new PartNotFoundException("officeDocument");
    }

    @Override
    public void initTagActions() {
        // Only these three elements of the workbook part get actions of their own.
        actions.put("sheet", new SheetAction());
        actions.put("workbookView", new WorkbookViewAction());
        actions.put("workbookPr", new WorkbookPrAction());
    }

    @Override
    public TagAction createTagAction(String name) {
        // Every name passed here gets DUMMY_ACTION.
        return DUMMY_ACTION;
    }

    /** Reads the book's parts, then the workbook part, then each sheet. */
    @Override
    public boolean doImport() {
        progress = 0;
        for (String type : BOOK_PARTS) {
            // A null sheet, as these parts belong to the book.
            importPart(type, null);
        }
        // If parsing the workbook part fails, no sheet is made.
        if (!super.doImport()) {
            return false;
        }
        // The book's sheets are all made, and the listeners told, before any sheet is read.
        List<SheetEntry> entries = new ArrayList<SheetEntry>();
        List<SheetRef> sheets = new ArrayList<SheetRef>();
        for (SheetEntry entry : sheetEntries) {
            // Entries whose relationship id is not found are skipped, so sheet indexes count only
            // the kept ones. For example, with three entries and the second one unmatched, two
            // sheets are made, at indexes 0 and 1.
            if (rels == null || rels.getById(entry.relId) == null) {
                continue;
            }
            // createSheet does not add the sheet to the book; it joins sheetList below, in entry
            // order.
            SheetRef sheet = book.createSheet();
            sheet.setName(entry.name);
            sheet.setHidden("hidden".equals(entry.state) || "veryHidden".equals(entry.state));
            book.sheetList.add(sheet);
            entries.add(entry);
            sheets.add(sheet);
        }
        for (LoadListener listener : book.loadListeners) {
            listener.onBookCreated();
        }
        for (int i = 0; i < sheets.size(); i++) {
            SheetEntry entry = entries.get(i);
            SheetRef sheet = sheets.get(i);
            // Not null, since the loop above kept only entries whose id resolves in the same rels.
            Relationship rel = rels.getById(entry.relId);
            try {
                // A missing part throws here. The sheet then stays empty, but the listeners are
                // still told and progress still rises.
                PartImporter importer = getPartImporter(book, rel.target.toString(), sheet);
                if (importer instanceof CVSheetImporter) {
                    CVSheetImporter sheetImporter = (CVSheetImporter) importer;
                    sheetImporter.setSheet(sheet);
                    sheetImporter.setSheetName(entry.name);
                    sheetImporter.setSheetIndex(i);
                    // Hidden and very hidden are passed to the importer apart, while the sheet's
                    // own hidden flag above joins both.
                    sheetImporter.setHidden("hidden".equals(entry.state));
                    sheetImporter.setVeryHidden("veryHidden".equals(entry.state));
                    sheet.setPartPath(sheetImporter.getPath() + sheetImporter.getName());
                    if (sheetImporter instanceof CVWorksheetImporter2) {
                        // The worksheet reader parses with buffers of its own, made per sheet.
                        ((CVWorksheetImporter2) sheetImporter).initBuffers();
                    }
                    sheetImporter.doImport();
                    if (sheetImporter instanceof CVWorksheetImporter2) {
                        ((CVWorksheetImporter2) sheetImporter).disposeBuffers();
                    }
                }
            } catch (PartNotFoundException e) {
                TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
            }
            for (LoadListener listener : book.loadListeners) {
                listener.onSheetLoaded(i);
            }
            // Integer percent; for example, after the second of three sheets, 2 * 100 / 3 = 66.
            progress = (i + 1) * 100 / sheets.size();
        }
        // Reaches 100 even when no sheet was read.
        progress = 100;
        return true;
    }

    /** Imports the first part of the type that the workbook part relates to, if any. */
    private void importPart(String type, SheetRef sheet) {
        if (rels == null) {
            return;
        }
        // Like the main part, only the first relationship of the type is imported.
        Relationship[] found = rels.getByType(URI.create(type));
        if (found == null) {
            return;
        }
        try {
            PartImporter importer = getPartImporter(book, found[0].target.toString(), sheet);
            // getPartImporter may give null, and then the part is skipped.
            if (importer != null) {
                importer.doImport();
                if (importer instanceof TagImportable && ((TagImportable) importer).hasData()) {
                    // The shared strings part keeps what it has not read, and reads a string
                    // when the table is first asked for it.
                    book.sharedStrings.setPartReader((TagImportable) importer);
                }
            }
        } catch (PartNotFoundException e) {
            TFLog.b(TFLog.Category.CALC, e.getMessage(), e);
        }
    }

    /** Each relationship type asked for must be among the relationships. */
    @Override
    public void confirmContentType(Relationships rels, List<String> types) throws MissingContentTypeException {
        // A null list checks nothing; the first type with no relationship throws with that type.
        if (types == null) {
            return;
        }
        for (String type : types) {
            if (rels.getByType(URI.create(type)) == null) {
                throw new MissingContentTypeException(type);
            }
        }
    }

    /** The formula compiler that the book's importers share. */
    @Override
    public FormulaParser getFormulaGenerator() {
        // Made on first use and then shared by every caller.
        if (formulaParser == null) {
            formulaParser = new FormulaParser();
        }
        return formulaParser;
    }

    @Override
    public CVPartImporterFactory getPartImportorFactory() {
        return factory;
    }

    @Override
    public void setPartImportorFactory(CVPartImporterFactory factory) {
        this.factory = factory;
    }

    @Override
    public void fillUnsupportedList(UnsupportedFeature feature) {
        // Duplicates, as equals tells them, are dropped and first-seen order is kept.
        if (!unsupported.contains(feature)) {
            unsupported.add(feature);
        }
    }

    @Override
    public void fillCriticalUnsupportedList(UnsupportedFeature feature) {
        if (!criticalUnsupported.contains(feature)) {
            criticalUnsupported.add(feature);
        }
    }

    /**
     * Returns the live list, so features added later show up in it.
     */
    public List getUnsupportedList() {
        return unsupported;
    }

    public List getCriticalUnsupportedList() {
        return criticalUnsupported;
    }

    public int getProgressMin() {
        return 0;
    }

    public int getProgressMax() {
        return 100;
    }

    public int getProgressValue() {
        return progress;
    }

    /** A sheet of the book: its name, its part's relationship id and whether it is hidden. */
    class SheetAction extends TagAction {
        @Override
        public void start(String name, Attributes attrs) {
            SheetEntry entry = new SheetEntry();
            entry.name = attrs.getValue("name");
            // The id is read in the relationships namespace, as the r:id attribute.
            entry.relId = attrs.getValue(RELATIONSHIPS, "id");
            entry.state = attrs.getValue("state");
            sheetEntries.add(entry);
        }
    }

    /** The book's settings: whether its dates count from 1904. */
    class WorkbookPrAction extends TagAction {
        @Override
        public void start(String name, Attributes attrs) {
            // Sets the book's date1904 flag from the element's date1904 attribute.
            book.getWorkbookSettings().setDate1904(XlsxReadUtil.isTrue(attrs.getValue("date1904")));
        }
    }

    /** The sheet that the book opens on. */
    class WorkbookViewAction extends TagAction {
        @Override
        public void start(String name, Attributes attrs) {
            String activeTab = attrs.getValue("activeTab");
            // Without activeTab the active index is left as it was; a value that is not a number
            // throws NumberFormatException.
            if (activeTab != null) {
                book.setActiveSheetIndex(Integer.parseInt(activeTab));
            }
        }
    }
}
