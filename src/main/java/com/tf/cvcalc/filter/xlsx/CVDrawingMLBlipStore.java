/*
 * Maps DrawingML fill references to indices in the workbook's picture list. A fill pattern index
 * is turned into a pattern picture, and a relationship id is turned into the picture the XML
 * importer holds for it. In both cases the picture is added to the book, and the index returned by
 * the add is passed back.
 */
package com.tf.cvcalc.filter.xlsx;

import com.tf.common.imageutil.TFPicture;
import com.tf.cvcalc.filter.xlsx.reader.XMLPartImporter;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IMsoArray;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.xcom.filleffect.ColorValues;

public class CVDrawingMLBlipStore implements IMsoArray {
    private XMLPartImporter importer = null;
    private WorkbookPart book;

    /**
     * Leaves the importer and book unset. The two index lookups below use them, so those lookups
     * need the two-argument constructor.
     */
    public CVDrawingMLBlipStore() {
    }

    public CVDrawingMLBlipStore(XMLPartImporter readerInstance, WorkbookPart book) {
        this.importer = readerInstance;
        this.book = book;
    }

    public int getPatternIndexFromImageIndex(int imageIndex) {
        return 0;
    }

    public String getRelationIdFromImageIndex(int imageIndex) {
        return null;
    }

    @Override
    public int getImageIndexFromPatternIndex(int patternIndex) {
        // The colors are null, so the picture is built from the pattern index alone. Each call
        // hands a fresh picture to the list.
        ColorValues cv = new ColorValues(patternIndex, null, null);
        com.tf.common.imageutil.TFPicture pic = cv.toPicture();
        return this.book.pictures.add(pic);
    }

    @Override
    public int getImageIndexFromRelationId(String relId) {
        TFPicture pic = this.importer.getPictureBoard(relId);
        if (pic != null) {
            return this.book.pictures.add(pic);
        }
        // 0 is returned when the importer has no picture for the id.
        return 0;
    }
}
