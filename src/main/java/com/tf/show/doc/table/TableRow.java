package com.tf.show.doc.table;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A row of a slide's table.
 */
public class TableRow implements Serializable {

    private final ArrayList<TableCell> cells = new ArrayList<>();

    public ArrayList<TableCell> getTableCellList() {
        return cells;
    }
}
