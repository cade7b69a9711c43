package com.fenvidor.android.manager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** An action button of the file list's bar that shows a count, such as the checked rows. */
public class FileActionIconView extends TextView {
    public FileActionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
