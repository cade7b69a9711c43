package com.tf.spreadsheet.doc;

import java.util.List;

/**
 * The cached values of a run of cells of an external sheet: row, first and last column.
 */
public class Crn {

    public final int colLast;
    public final int colFirst;
    public final int row;
    public final List<Operand> operands;

    public Crn(int colLast, int colFirst, int row, List<Operand> operands) {
        this.colLast = colLast;
        this.colFirst = colFirst;
        this.row = row;
        this.operands = operands;
    }
}
