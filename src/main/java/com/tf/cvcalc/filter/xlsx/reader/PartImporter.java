package com.tf.cvcalc.filter.xlsx.reader;

/**
 * Imports one part of an xlsx package into the workbook model.
 */
public interface PartImporter {

    /** Reads the part; false when it could not be read. */
    boolean doImport();

    /** The part's file name. */
    String getName();

    /** The part's directory in the package, ending with '/'. */
    String getPath();
}
