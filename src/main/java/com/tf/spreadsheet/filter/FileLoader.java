package com.tf.spreadsheet.filter;

import com.tf.cvcalc.doc.Workbook;

import java.util.List;

/**
 * Loads one file into a workbook: setFileFilterContext names the file, doFilter reads it.
 */
public interface FileLoader {

    void setFileFilterContext(FilterContext filterContext);

    boolean doFilter();

    Workbook getBook();

    /** The filter that saving the loaded file should use by default. */
    int getPreferredExportFilterID();

    /** The features of the file that were not loaded, or null. */
    List getUnSupportedList();
}
