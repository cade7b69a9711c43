package com.privenex.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the sign-in screens' Roboto weights on their texts, through the system's Roboto families
 * (sans-serif-thin, sans-serif-light, ...), keeping the text's own style.
 */
public class FontUtils {

    public enum RobotoFontType {
        THIN("sans-serif-thin"),
        LIGHT("sans-serif-light"),
        REGULAR("sans-serif"),
        MEDIUM("sans-serif-medium");

        private final String family;

        RobotoFontType(String family) {
            this.family = family;
        }
    }

    public static void setRobotoFont(Context context, TextView view, RobotoFontType type) {
        if (view == null || type == null)
            return;
        Typeface current = view.getTypeface();
        int style = current != null ? current.getStyle() : Typeface.NORMAL;
        view.setTypeface(Typeface.create(type.family, style));
    }
}
