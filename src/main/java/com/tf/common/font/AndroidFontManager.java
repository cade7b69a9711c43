/*
 * Maps a font name and boldness to a platform typeface in BOLD or NORMAL style.
 */
package com.tf.common.font;

import android.graphics.Typeface;

/**
 * Fonts from the platform's typefaces.
 */
public class AndroidFontManager extends FontManager {

    @Override
    public Typeface getTypeface(String name, boolean bold) {
        return Typeface.create(name, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
