package com.tf.drawing.openxml.drawingml.defaultImpl.im;

import com.tf.drawing.ColorScheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FontContext;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A DrawingML theme (theme part of a package or of a presentation's master).
 */
public class DrawingMLTheme implements ITheme, Serializable {

    private ColorScheme colorScheme;
    /** The typefaces of the theme's body font: Latin and East Asian. */
    private String latinFont;
    private String eastAsianFont;
    /** The fills of the theme's fill style list, in order. */
    public final List<FillFormatContext> fillStyles = new ArrayList<>();

    @Override
    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    public void setColorScheme(ColorScheme colorScheme) {
        this.colorScheme = colorScheme;
    }

    /** The fill style of the index (1 the first); null when the theme has none there. */
    public FillFormatContext getFillFormatContext(int index) {
        return index >= 1 && index <= fillStyles.size() ? fillStyles.get(index - 1) : null;
    }

    public void setFonts(String latinFont, String eastAsianFont) {
        this.latinFont = latinFont;
        this.eastAsianFont = eastAsianFont;
    }

    /**
     * The body typeface for text of the language: the East Asian one in that context when the
     * theme names one, else the Latin one; null when the theme names none.
     */
    public String resolveFontFace(FontContext context, String lang) {
        if (context == FontContext.EAST_ASIAN_CONTEXT && eastAsianFont != null && eastAsianFont.length() > 0) {
            return eastAsianFont;
        }
        return latinFont;
    }
}
