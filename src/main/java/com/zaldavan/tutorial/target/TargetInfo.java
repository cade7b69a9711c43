package com.zaldavan.tutorial.target;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * One target of a tutorial: the highlighted view over the target, the text that explains it and
 * the line from the text to the target, in the colours of the editor that shows it.
 */
public class TargetInfo {

    public static final int TEXT_LINE_COLOR_GREEN = Color.rgb(0x1e, 0x9e, 0x5a);
    public static final int TEXT_LINE_COLOR_ORANGE = Color.rgb(0xe8, 0x6a, 0x1c);
    public static final int TARGET_BG_GREEN = Color.argb(0xcc, 0x0f, 0x4f, 0x2d);
    public static final int TARGET_BG_ORANGE = Color.argb(0xcc, 0x74, 0x35, 0x0e);

    private View mTargetView;
    private View mTextView;
    private View mTextLineView;

    public boolean hasLine() {
        return mTextLineView != null;
    }

    public View setupTextLineView(Context context) {
        return mTextLineView;
    }

    public View setupView(Context context) {
        return mTargetView;
    }

    public View setupTextView(Context context) {
        return mTextView;
    }
}
