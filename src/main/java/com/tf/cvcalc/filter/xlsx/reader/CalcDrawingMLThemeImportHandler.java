package com.tf.cvcalc.filter.xlsx.reader;

import ax.bx.cx.Color2;

import com.tf.common.openxml.NamespaceHandler;
import com.tf.drawing.ColorScheme;
import com.tf.drawing.ColorSchemeKey;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLTheme;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.FillFormatContext;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IMsoArray;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.SystemColorConverter;

import org.xml.sax.Attributes;

/**
 * Reads the DrawingML elements of a workbook's theme part into a theme: the colours of its
 * colour scheme (an srgbClr value, or a sysClr's last colour, else its system colour) and the
 * typefaces of its body font. bg1, tx1, bg2 and tx2 take lt1, dk1, lt2 and dk2, as a
 * spreadsheet's default colour map gives them. The pictures of the theme's fills go to the blip
 * store.
 */
public class CalcDrawingMLThemeImportHandler implements NamespaceHandler {

    private final IMsoArray blipStore;
    private final DrawingMLTheme theme = new DrawingMLTheme();
    private final ColorScheme colorScheme = new ColorScheme();
    /** The scheme colour whose element is open; null outside one. */
    private ColorSchemeKey colorKey;
    private boolean inThemeElements;
    private boolean inMinorFont;
    /** How deep inside the fill style list the open element is; -1 outside it. */
    private int fillStyleDepth = -1;
    private String latinFont;
    private String eastAsianFont;

    public CalcDrawingMLThemeImportHandler(IMsoArray blipStore) {
        this.blipStore = blipStore;
    }

    public IMsoArray getBlipStore() {
        return blipStore;
    }

    @Override
    public void start(String uri, String name, Attributes attrs) {
        if (name.equals("themeElements")) {
            inThemeElements = true;
        } else if (!inThemeElements) {
            return;
        } else if (fillStyleDepth >= 0) {
            if (++fillStyleDepth == 1) {
                theme.fillStyles.add(new FillFormatContext(name));
            }
        } else if (name.equals("fillStyleLst")) {
            fillStyleDepth = 0;
        } else if (name.equals("minorFont")) {
            inMinorFont = true;
        } else if (inMinorFont && name.equals("latin")) {
            latinFont = attrs.getValue("typeface");
        } else if (inMinorFont && name.equals("ea")) {
            eastAsianFont = attrs.getValue("typeface");
        } else if (colorKey != null && name.equals("srgbClr")) {
            setColor(attrs.getValue("val"));
        } else if (colorKey != null && name.equals("sysClr")) {
            String lastColor = attrs.getValue("lastClr");
            if (lastColor != null) {
                setColor(lastColor);
            } else {
                colorScheme.setColor(colorKey, new Color2(SystemColorConverter.toColor(attrs.getValue("val"))));
            }
        } else {
            colorKey = ColorSchemeKey.fromName(name);
        }
    }

    private void setColor(String hex) {
        if (hex != null && hex.length() == 6) {
            colorScheme.setColor(colorKey, new Color2(Integer.parseInt(hex, 16)));
        }
    }

    @Override
    public void end(String uri, String name) {
        if (name.equals("themeElements")) {
            inThemeElements = false;
        } else if (fillStyleDepth >= 0) {
            fillStyleDepth--;
        } else if (name.equals("minorFont")) {
            inMinorFont = false;
        } else if (colorKey != null && name.equals(colorKey.name())) {
            colorKey = null;
        }
    }

    @Override
    public void charactersForNsHandler(char[] ch, int start, int length) {
    }

    /** The theme as read so far. */
    public DrawingMLTheme getTheme() {
        colorScheme.setColor(ColorSchemeKey.bg1, colorScheme.getColor(ColorSchemeKey.lt1));
        colorScheme.setColor(ColorSchemeKey.tx1, colorScheme.getColor(ColorSchemeKey.dk1));
        colorScheme.setColor(ColorSchemeKey.bg2, colorScheme.getColor(ColorSchemeKey.lt2));
        colorScheme.setColor(ColorSchemeKey.tx2, colorScheme.getColor(ColorSchemeKey.dk2));
        theme.setColorScheme(colorScheme);
        theme.setFonts(latinFont, eastAsianFont);
        return theme;
    }
}
