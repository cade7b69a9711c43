package com.fenvidor.android.manager.util;

import android.content.Context;
import android.text.InputFilter;

/** Keeps a typed name within the 255 characters that a file's name can hold. */
public class MaxLengthFilter extends InputFilter.LengthFilter {
    public static final int MAX_LENGTH = 255;

    public MaxLengthFilter(Context context) {
        super(MAX_LENGTH);
    }
}
