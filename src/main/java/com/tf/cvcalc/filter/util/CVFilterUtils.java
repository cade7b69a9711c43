package com.tf.cvcalc.filter.util;

import ax.bx.cx.Color2;

import com.tf.drawing.MSOColor;
import com.tf.drawing.color.operations.ColorOperations;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ColorContext;
import com.tf.spreadsheet.doc.WorkbookPart;
import com.tf.spreadsheet.doc.format.FormatConstants;

/**
 * Colour helpers of the spreadsheet readers.
 */
public final class CVFilterUtils {

    /**
     * The colours of the default Office theme by spreadsheet theme index (lt1, dk1, lt2, dk2, the
     * six accents, hlink, folHlink), for a book without a theme.
     */
    private static final int[] DEFAULT_THEME = { 0xFFFFFF, 0x000000, 0xEEECE1, 0x1F497D, 0x4F81BD, 0xC0504D,
            0x9BBB59, 0x8064A2, 0x4BACC6, 0xF79646, 0x0000FF, 0x800080 };

    private CVFilterUtils() {
    }

    /**
     * 0xRRGGBB of the book's theme colour (spreadsheet theme index 0 to 11) with the tint applied:
     * a positive tint lightens toward white, a negative one darkens toward black. An index outside
     * 0 to 11 gives black.
     */
    public static int convertThemeColor2Rgb(WorkbookPart book, int themeIndex, float tint) {
        if (themeIndex < 0 || themeIndex >= FormatConstants.THEME_INDEX_MAP.length) {
            return 0;
        }
        DrawingMLTheme theme = book.themeColors;
        Color2 base;
        if (theme != null && theme.getColorScheme() != null) {
            base = theme.getColorScheme().getColorValue(FormatConstants.THEME_INDEX_MAP[themeIndex]);
        } else {
            base = new Color2(DEFAULT_THEME[themeIndex]);
        }
        ColorContext context = new ColorContext();
        context.color = new MSOColor(base);
        if (tint > 0) {
            context.addColorOperation(ColorOperations.tint(1.0f - tint));
        } else if (tint < 0) {
            context.addColorOperation(ColorOperations.shade(tint + 1.0f));
        }
        return context.getColor().resolve(null).getRGB();
    }
}
