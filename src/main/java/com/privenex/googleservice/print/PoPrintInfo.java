package com.privenex.googleservice.print;

/**
 * A document to print: the folder that holds its print copy, its name, its page count, and the
 * PDF that is printed.
 */
public class PoPrintInfo {
    public final String printDir;
    public final String fileName;
    public final int pageCount;
    public String pdfPath;

    public PoPrintInfo(String printDir, String fileName, int pageCount) {
        this.printDir = printDir;
        this.fileName = fileName;
        this.pageCount = pageCount;
    }
}
