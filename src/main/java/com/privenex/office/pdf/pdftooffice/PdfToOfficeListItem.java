package com.privenex.office.pdf.pdftooffice;

/**
 * An entry of the PDF-to-office conversion list. No screen of the app lists conversions, so there
 * is no category.
 */
public class PdfToOfficeListItem {
    public enum PdfToOfficeCategory {}
}
