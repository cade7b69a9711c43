/*
 * Static helpers for the spreadsheet XML filter. They turn colors into "#rrggbb" strings and back,
 * build escaped header/footer code strings from a sheet's fonts and field markers, pick palette
 * colors for cell formats, and convert between pixels, points, inches and window sizes. No method
 * keeps state between calls. The only shared state is a number formatter that is set up once when
 * the class loads.
 */
package com.tf.cvcalc.filter.util;

import ax.bx.cx.Color2;
import ax.bx.cx.StringConcat;

import com.tf.base.TFLog;
import com.tf.cvcalc.doc.Workbook;
import com.tf.cvcalc.doc.HFInfoElement;
import com.tf.cvcalc.doc.Sheet;
import com.tf.spreadsheet.doc.format.ColorPalette;
import com.tf.spreadsheet.doc.format.CellFont;
import com.tf.spreadsheet.doc.format.CellFormat;
import com.tf.spreadsheet.doc.util.UnitConverter;
import com.tf.spreadsheet.doc.util.SpreadsheetXmlUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class CalcXmlUtils extends SpreadsheetXmlUtils {
    /**
     * Factor used by the two window-size conversions below, which repeat its value literally.
     */
    public static final double HEIGHT_MODIFIER = 0.066666667d;
    /**
     * Formatter for the default locale, limited to two fraction digits by the static block that
     * runs when the class loads.
     */
    private static NumberFormat m_format = NumberFormat.getNumberInstance(Locale.getDefault());

    static {
        m_format.setMaximumFractionDigits(2);
    }

    /**
     * Each channel is written as hex and left-padded to two digits. For example, red 10, green 200
     * and blue 0 give "a"→"0a", "c8" and "0"→"00", so the result is "#0ac800". Blue is read from
     * the field and masked to its low eight bits.
     */
    public static final String color2String(Color2 color) {
        String red = Integer.toHexString(color.getRed());
        String green = Integer.toHexString(color.getGreen());
        String blue = Integer.toHexString(color.blue & 255);
        if (red.length() == 0) {
            red = "00";
        } else if (red.length() == 1) {
            red = StringConcat.concat("0", red);
        }
        if (green.length() == 0) {
            green = "00";
        } else if (green.length() == 1) {
            green = StringConcat.concat("0", green);
        }
        if (blue.length() == 0) {
            blue = "00";
        } else if (blue.length() == 1) {
            blue = StringConcat.concat("0", blue);
        }
        return "#" + red.substring(red.length() - 2, red.length()) + green.substring(red.length() - 2, red.length()) + blue.substring(red.length() - 2, red.length());
    }

    /**
     * The private constructor limits the class to its static methods.
     */
    private CalcXmlUtils() {
    }

    // Builds the XML-escaped header/footer code string ("&amp;" prefixed font and field codes).
    public static String convertHFInfoElementToString(Sheet sheet, HFInfoElement hfInfo) {
        // value must be non-null. A non-String value that matches none of the constants below
        // leaves only a bare "&amp;".
        Object info = hfInfo.value;
        StringBuffer ret = new StringBuffer();
        short fontIndex = hfInfo.fontIndex;
        // Font index 0 is compared against as the workbook's base font, so no font codes are
        // written for it. Any other font emits a code only where it differs from font 0 or sets a
        // style.
        if (fontIndex != 0) {
            CellFont font = (CellFont) sheet.getBook().fonts.get((int) fontIndex);
            CellFont nullFont = (CellFont) sheet.getBook().fonts.get(0);
            if (!font.name.equals(nullFont.name)) {
                ret.append("&amp;");
                ret.append("&quot;");
                ret.append(font.name);
                ret.append("&quot;");
            }
            if (font.getSize() != nullFont.getSize()) {
                ret.append("&amp;");
                ret.append(font.getSize());
            }
            // Underline 1 maps to &U and underline 2 to &E; any other value emits neither.
            if (font.getUnderline() == 1) {
                ret.append("&amp;U");
            }
            if (font.getUnderline() == 2) {
                ret.append("&amp;E");
            }
            if (font.isStrikeout()) {
                ret.append("&amp;S");
            }
            if (font.isSuperscript()) {
                ret.append("&amp;X");
            }
            if (font.isSubscript()) {
                ret.append("&amp;Y");
            }
        }
        // A String value is appended unchanged, so any escaping must already be in it. Otherwise
        // one field letter follows "&amp;". For example, a font with a different name, underline 1
        // and PAGE_NUMBER gives "&amp;&quot;name&quot;&amp;U&amp;P".
        if (info instanceof String) {
            ret.append(info.toString());
        } else {
            ret.append("&amp;");
            if (info.equals(HFInfoElement.PAGE_NUMBER)) {
                ret.append('P');
            }
            if (info.equals(HFInfoElement.PAGE_COUNT)) {
                ret.append('N');
            }
            if (info.equals(HFInfoElement.DATE)) {
                ret.append('D');
            }
            if (info.equals(HFInfoElement.TIME)) {
                ret.append('T');
            }
            // FILE_NAME and SHEET_NAME are tested as one if/else pair, unlike the independent
            // checks above.
            if (info.equals(HFInfoElement.FILE_NAME)) {
                ret.append('F');
            } else if (info.equals(HFInfoElement.SHEET_NAME)) {
                ret.append('A');
            }
        }
        TFLog.debug(TFLog.Category.CALC, ">>>>>> export str : " + ret);
        return ret.toString();
    }

    /**
     * Inverse of convetToCalcSizeForWindow: it divides by the factor instead of multiplying, so
     * 2.0 becomes about 30.0 and converting back returns about 2.0.
     */
    public static double convertToExcelSizeForWindow(double size) {
        return size / 0.066666667d;
    }

    public static double convetToCalcSizeForWindow(double size) {
        return size * 0.066666667d;
    }

    public static final Color2 extractColor(Workbook book, byte colorIndex) {
        return book.getPalette().getColor(colorIndex);
    }

    public static final Color2 extractColor(Workbook book, CellFormat cf) {
        ColorPalette palette = book.getPalette();
        // Fill type 1 selects fillColorIndex; type 0 and every other fill type fall back to
        // colorIndex.
        int idx = cf.fillType != (byte) 0 ? cf.fillType == (byte) 1 ? cf.fillColorIndex : cf.colorIndex : cf.colorIndex;
        return palette.getColor(idx);
    }

    public static String getRegionString(byte[] values) {
        return null;
    }

    public static double inchFromPixel(int pixel, boolean isHorizontal) {
        // Pixels are converted to points and then divided by 72 points per inch, so a pixel count
        // equal to 72 points gives 1.0. The axis flag is passed through to UnitConverter.
        return ((double) UnitConverter.pixelToPoint(pixel, isHorizontal)) / 72.0d;
    }

    /**
     * Reverse path: inches to points, then points to pixels, with rounding left to UnitConverter.
     */
    public static int pixelFromInch(double inch, boolean isHorizontal) {
        return UnitConverter.pointToPixel(UnitConverter.inchToPoint(inch), isHorizontal);
    }

    public static final Color2 string2Color(String colorStr) {
        if (colorStr == null) {
            return null;
        }
        char[] chars = colorStr.toCharArray();
        // Only the exact "#rrggbb" form is accepted. Null, any other length or a missing '#'
        // return null; "#FF8000" yields (255, 128, 0).
        if (chars.length != 7 || chars[0] != '#') {
            return null;
        }
        String r = new String(chars, 1, 2);
        String g = new String(chars, 3, 2);
        String b = new String(chars, 5, 2);
        try {
            return new Color2(Integer.parseInt(r, 16), Integer.parseInt(g, 16), Integer.parseInt(b, 16));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
