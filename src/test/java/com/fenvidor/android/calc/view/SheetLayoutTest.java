/*
 * Builds a one-sheet workbook with a hidden column 1 and panes frozen at column 2 and row 1,
 * scrolled to column 4 and row 3. It lays the sheet out at zoom 2 and checks column widths, the
 * frozen sizes, the pane's scroll offset and hit tests in both panes.
 */
package com.fenvidor.android.calc.view;

import static org.junit.Assert.assertEquals;

import com.tf.cvcalc.doc.Sheet;
import com.tf.cvcalc.doc.Workbook;
import com.tf.spreadsheet.doc.ColumnInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SheetLayoutTest {

    @Test
    public void frozenPanesAtAZoomSkipHiddenColumnsAndScrollFromThePaneStart() {
        Workbook book = new Workbook();
        Sheet sheet = book.createSheet();
        book.sheetList.add(sheet);
        sheet.setCellData(0, 5, "last", (short) 0);
        // Only column 1 is hidden, so its width counts as zero in every sum below.
        ColumnInfo hidden = new ColumnInfo(1, 1, (short) 2048, (short) 0);
        hidden.setHidden(true);
        sheet.getColumnInfoTable().addColumnInfo(hidden);
        sheet.setFrozen(true);
        sheet.setSplitColumn(2);
        sheet.setSplitRow(1);
        sheet.setPaneLeftColumn(4);
        sheet.setPaneTopRow(3);

        SheetLayout layout = new SheetLayout(RuntimeEnvironment.getApplication());
        layout.init(null, sheet, 2f);

        // a column of 8 characters is 8 * 7 + 5 = 61 pixels, 122 at zoom 2; a row of 300 twips is 20, 40 at zoom 2
        assertEquals(122, layout.getColumnWidth(0, false));
        assertEquals(0, layout.getColumnWidth(1, false));
        assertEquals(122, layout.frozenWidth);
        assertEquals(40, layout.frozenHeight);
        // The pane's left offset sums columns 0 to 3 with column 1 hidden: 122 + 0 + 122 + 122 =
        // 366.
        assertEquals(366, layout.scrollLefts[1]);
        // One pixel past the frozen edge in pane 1 lands on that pane's first column, 4, and not
        // on column 2.
        assertEquals(4, layout.getColumnPositionInPane(1, layout.frozenWidth + 1).index);
        assertEquals(0, layout.getColumnPositionInPane(0, 1).index);
        assertEquals(3, layout.getRowPosition(layout.scrollTops[1], null, false).index);
    }
}
