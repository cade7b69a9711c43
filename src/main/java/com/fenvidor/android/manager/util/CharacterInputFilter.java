package com.fenvidor.android.manager.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/** Drops the yen sign, which Japanese keyboards type for the backslash that a name can't hold. */
public class CharacterInputFilter implements InputFilter {
    public CharacterInputFilter(Context context) {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        return text.indexOf('\u00a5') < 0 ? null : text.replace("\u00a5", "");
    }
}
