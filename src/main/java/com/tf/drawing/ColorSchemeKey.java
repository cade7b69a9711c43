package com.tf.drawing;

/**
 * The colours of a theme's colour scheme. The first eight stand in the order of the eight
 * colours of a binary presentation's scheme (background, text and lines, shadows, title text,
 * fills, accent, accent and hyperlink, accent and followed hyperlink), so that a scheme index
 * names the same colour in both kinds of file.
 */
public enum ColorSchemeKey {
    bg1, tx1, bg2, tx2, accent1, accent2, hlink, folHlink,
    accent3, accent4, accent5, accent6, dk1, lt1, dk2, lt2;

    /** The key of that index of the scheme. */
    public static ColorSchemeKey fromIndex(int index) {
        return values()[index];
    }

    /** The key of that name, as DrawingML writes it (schemeClr val); null for another name. */
    public static ColorSchemeKey fromName(String name) {
        for (ColorSchemeKey key : values()) {
            if (key.name().equals(name)) {
                return key;
            }
        }
        return null;
    }
}
