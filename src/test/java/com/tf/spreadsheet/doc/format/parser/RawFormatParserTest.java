package com.tf.spreadsheet.doc.format.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.tf.spreadsheet.doc.parser.ParseException;

import org.junit.Test;

public class RawFormatParserTest {

    private static byte[] compile(String code) throws ParseException {
        RawFormatParser parser = new RawFormatParser(new ParserConfig(code));
        parser.parseFormat();
        return parser.output.toByteArray();
    }

    private static void assertRejected(String code) {
        try {
            compile(code);
            fail(code + " was accepted");
        } catch (ParseException expected) {
        }
    }

    @Test
    public void numberSectionsCompileWithGroupingDecimalsAndColour() throws ParseException {
        // Opcode 2, flags (2: thousands separator), no scaling commas, 4 integer and 2 fraction
        // places: 100 starts the integer digits, '.' a newline, 101 the fraction digits.
        assertArrayEquals(new byte[] {2, 2, 0, 4, 2, 100, 7, 7, 7, 8, 10, 101, 8, 8}, compile("#,##0.00"));
        byte[] twoSections = compile("0;[Red]-0");
        // The second section starts with its colour: byte 40 and red as ARGB, then the literal '-'.
        assertArrayEquals(new byte[] {2, 0, 0, 1, 0, 100, 8, 2, 0, 0, 1, 0, 40, -1, -1, 0, 0, 39, 0, '-', 100, 8},
                twoSections);
    }

    @Test
    public void mIsMinutesAfterAnHourAndMonthOtherwise() throws ParseException {
        byte[] date = compile("mm/dd h:mm");
        // Terms opcode 5; mm first is the month (35), after h it is the minute (22).
        assertEquals(5, date[0]);
        assertEquals(35, date[3]);
        assertEquals(22, date[date.length - 1]);
    }

    @Test
    public void invalidCodesAreRejected() {
        assertRejected("[Red][Blue]0");
        assertRejected("0;0;0;@;0");
        assertRejected("ss.0000");
    }
}
