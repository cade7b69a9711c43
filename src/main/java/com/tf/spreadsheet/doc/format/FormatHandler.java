package com.tf.spreadsheet.doc.format;

import com.tf.spreadsheet.doc.format.parser.ParserConfig;
import com.tf.spreadsheet.doc.format.parser.RawFormatParser;
import com.tf.spreadsheet.doc.parser.ParseException;

/**
 * Compiles number format codes ("#,##0.00", "yyyy-mm-dd") into the form that formats cells.
 */
public class FormatHandler {

    /** The compiled code, as RawFormatParser writes it. */
    public byte[] parse(String code) throws FormatException {
        RawFormatParser parser = new RawFormatParser(new ParserConfig(code));
        try {
            parser.parseFormat();
        } catch (ParseException e) {
            throw new FormatException(code, e);
        }
        return parser.output.toByteArray();
    }
}
