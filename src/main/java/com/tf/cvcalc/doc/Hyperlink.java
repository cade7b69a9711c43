package com.tf.cvcalc.doc;

import com.tf.spreadsheet.doc.CellRange;

/**
 * A link on a range of cells: to a place in the book, a web or mail address, or a file.
 */
public class Hyperlink {

    public final CellRange range;
    /** The kind of link as the binary format's flags write it. */
    public final int mode;
    public boolean web;
    public int options;
    public String tooltip;
    private String location;
    private String displayText;
    private String address;
    private String filePath;
    private int upLevels;
    private String target;

    public Hyperlink(CellRange range, int mode) {
        this.range = range;
        this.mode = mode;
    }

    /** The place in the book ("Sheet2!A1"). */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** @param upLevels how many folders up from the book's folder the path starts */
    public void setFilePath(int upLevels, String filePath) {
        this.upLevels = upLevels;
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
