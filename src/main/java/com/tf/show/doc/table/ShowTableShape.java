package com.tf.show.doc.table;

import com.tf.show.doc.drawingmodel.ShowAutoShape;
import java.util.ArrayList;

/**
 * A table on a slide: its rows of cells.
 */
public class ShowTableShape extends ShowAutoShape {

    private final ArrayList<TableRow> rows = new ArrayList<>();

    public ArrayList<TableRow> getTableRowList() {
        return rows;
    }
}
