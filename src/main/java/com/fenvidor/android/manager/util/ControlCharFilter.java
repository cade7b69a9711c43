package com.fenvidor.android.manager.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/** Drops control characters (tabs, line breaks and the like) from typed or pasted text. */
public class ControlCharFilter implements InputFilter {
    public ControlCharFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (!Character.isISOControl(c)) {
                kept.append(c);
            }
        }
        return kept.length() == end - start ? null : kept;
    }
}
