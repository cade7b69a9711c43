package com.fenvidor.android.write.ni.util;

import android.content.Context;
import android.text.InputFilter;

/** Keeps a comment (memo) within MAX_LENGTH characters. */
public class CommentInputLengthFilter extends InputFilter.LengthFilter {
    public static final int MAX_LENGTH = 1000;

    public CommentInputLengthFilter(Context context) {
        super(MAX_LENGTH);
    }
}
