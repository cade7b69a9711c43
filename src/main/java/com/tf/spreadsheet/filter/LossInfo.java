package com.tf.spreadsheet.filter;

/**
 * A part of a file that loading dropped.
 */
public class LossInfo {

    public final int type;

    public LossInfo(int type) {
        this.type = type;
    }
}
