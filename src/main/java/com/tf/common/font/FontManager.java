package com.tf.common.font;

/**
 * The engine's fonts: the platform's manager, set by the host, gives the face of a font name.
 */
public abstract class FontManager {

    private static FontManager fontManager;

    public static void setFontManager(FontManager manager) {
        fontManager = manager;
    }

    /** The manager that the host set; null before it sets one. */
    public static FontManager getFontManager() {
        return fontManager;
    }

    /** The face of the font name (the platform's default face when it has no such font). */
    public abstract Object getTypeface(String name, boolean bold);
}
