/*
 * Keeps a sheet's print settings as private fields behind getters and setters, with no checks or
 * conversions: each setter stores its argument as given and each getter returns it unchanged.
 * Until set, the paper size is 1, the scale 100, the fit one page across and one down, the copies
 * 1, and every other value is zero or false, so portrait, not fitted and without margins.
 */
package com.tf.cvcalc.doc;

/**
 * How a sheet prints: paper, scale or fit, orientation, resolution, margins (in twips) and what
 * is printed besides the cells.
 */
public class PrintInfo {

    /**
     * A code as the file writes it; nothing here maps it to a paper.
     */
    private short paperSize = 1;
    /**
     * Percent: 100 prints at full size, 50 at half.
     */
    private int scale = 100;
    /**
     * Pages across and down for a fit to page; with both at 1 the sheet is fitted onto a single
     * page.
     */
    private short fitWidth = 1;
    private short fitHeight = 1;
    private boolean fitToPage;
    private boolean landscape;
    /**
     * Zero until set; no default resolution is filled in.
     */
    private short horizontalDpi;
    private short verticalDpi;
    private short copies = 1;
    private boolean blackAndWhite;
    /**
     * Margins start at 0 and are stored without conversion, so they stay in whatever unit the
     * caller passes.
     */
    private double leftMargin;
    private double rightMargin;
    private double topMargin;
    private double bottomMargin;
    private double headerMargin;
    private double footerMargin;
    private boolean printGridLines;
    private boolean printHeadings;
    private boolean horizontallyCentered;
    private boolean verticallyCentered;

    public short getPaperSize() {
        return paperSize;
    }

    public void setPaperSize(short paperSize) {
        this.paperSize = paperSize;
    }

    /** The print scale in percent. */
    public int getScale() {
        return scale;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public void setScale(int scale) {
        this.scale = scale;
    }

    /** The number of pages across that a fit to page prints on. */
    public short getFitWidth() {
        return fitWidth;
    }

    public void setFitWidth(short fitWidth) {
        this.fitWidth = fitWidth;
    }

    public short getFitHeight() {
        return fitHeight;
    }

    public void setFitHeight(short fitHeight) {
        this.fitHeight = fitHeight;
    }

    public boolean isFitToPage() {
        return fitToPage;
    }

    /**
     * Stored apart from scale and the fit counts; those values are kept whatever this flag is.
     */
    public void setFitToPage(boolean fitToPage) {
        this.fitToPage = fitToPage;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setHorizontalDpi(short horizontalDpi) {
        this.horizontalDpi = horizontalDpi;
    }

    public void setVerticalDpi(short verticalDpi) {
        this.verticalDpi = verticalDpi;
    }

    public void setCopies(short copies) {
        this.copies = copies;
    }

    public void setBlackAndWhite(boolean blackAndWhite) {
        this.blackAndWhite = blackAndWhite;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public double getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setHeaderMargin(double headerMargin) {
        this.headerMargin = headerMargin;
    }

    public void setFooterMargin(double footerMargin) {
        this.footerMargin = footerMargin;
    }

    /**
     * The print flags set from here on all default to false.
     */
    public void setPrintGridLines(boolean printGridLines) {
        this.printGridLines = printGridLines;
    }

    public void setPrintHeadings(boolean printHeadings) {
        this.printHeadings = printHeadings;
    }

    public void setHorizontallyCentered(boolean horizontallyCentered) {
        this.horizontallyCentered = horizontallyCentered;
    }

    public void setVerticallyCentered(boolean verticallyCentered) {
        this.verticallyCentered = verticallyCentered;
    }
}
