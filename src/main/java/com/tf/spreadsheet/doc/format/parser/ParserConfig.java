package com.tf.spreadsheet.doc.format.parser;

/**
 * What a RawFormatParser reads: the number-format code.
 */
public class ParserConfig {

    public final String formatCode;

    public ParserConfig(String formatCode) {
        this.formatCode = formatCode;
    }
}
