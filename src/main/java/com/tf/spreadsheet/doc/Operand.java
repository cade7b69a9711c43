package com.tf.spreadsheet.doc;

/**
 * A cached value of an external cell: its type (1 number, 2 text, 4 logical, 16 error) and value.
 */
public class Operand {

    public final int type;
    public final Object value;

    public Operand(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    public Operand(int type, double value) {
        this(type, Double.valueOf(value));
    }
}
