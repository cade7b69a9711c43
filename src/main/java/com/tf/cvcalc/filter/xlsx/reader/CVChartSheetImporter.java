package com.tf.cvcalc.filter.xlsx.reader;

import lib.common.core.Session;

import com.tf.cvcalc.doc.filter.xlsx.exception.PartNotFoundException;
import com.tf.io.PartInput;
import com.tf.spreadsheet.doc.SheetRef;

/**
 * The object to parse the chart sheet.
 */
public class CVChartSheetImporter extends CVSheetImporter {

    public CVChartSheetImporter(XMLPartImporter parent, PartInput input, String path,
            Session session) throws PartNotFoundException {
        super(parent, input, path, session);
    }

    /**
     * Sets the sheet to parse and marks it as a chart sheet.
     *
     * @param sheet the sheet to parse
     */
    @Override
    public void setSheet(SheetRef sheet) {
        this.sheet = sheet;
        // Stores the sheet and tags it with sheet type 2; the overrides below only delegate to
        // CVSheetImporter.
        sheet.setSheetType((byte) 2);
    }

    @Override
    public void initTagActions() {
        super.initTagActions();
    }

    @Override
    public TagAction createTagAction(String tagName) {
        return super.createTagAction(tagName);
    }

    @Override
    public boolean doImport() {
        return super.doImport();
    }
}
