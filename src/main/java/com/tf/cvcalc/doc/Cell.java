package com.tf.cvcalc.doc;

/**
 * One cell of a sheet: its value and its format index.
 */
public class Cell {

    private final Object value;
    private final short format;

    public Cell(Object value, short format) {
        this.value = value;
        this.format = format;
    }

    /** A Double for a number, a Boolean, or a String. */
    public Object getValue() {
        return value;
    }

    public short getFormat() {
        return format;
    }

    public boolean isMerged() {
        return false;
    }

    public boolean isLocked() {
        return true;
    }
}
