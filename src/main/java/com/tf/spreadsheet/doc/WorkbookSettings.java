package com.tf.spreadsheet.doc;

/** A book's settings as its file gives them: whether its dates count from 1904. */
public class WorkbookSettings {

    private boolean date1904;

    public boolean isDate1904() {
        return date1904;
    }

    public void setDate1904(boolean date1904) {
        this.date1904 = date1904;
    }
}
