package com.tf.spreadsheet.doc.format;

/** A serial number that stands for no date. */
public class SerialNumberConversionException extends Exception {

    public SerialNumberConversionException(double serial) {
        super("no date for the serial number " + serial);
    }
}
