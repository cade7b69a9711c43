/*
 * Filters each edit of a name field, keeping only characters that are outside INVALID_CHARS and
 * not below the space.
 */
package com.fenvidor.android.manager.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/** Drops the characters that a file's name can't hold. */
public class FileNameInputFilter implements InputFilter {
    public static final String INVALID_CHARS = "\\/:*?\"<>|";

    public FileNameInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (INVALID_CHARS.indexOf(c) < 0 && c >= ' ') {
                kept.append(c);
            }
        }
        // Null keeps the edit as typed; otherwise the kept text replaces it, so pasting "a/b:c"
        // inserts "abc".
        return kept.length() == end - start ? null : kept;
    }
}
