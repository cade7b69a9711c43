package com.fenvidor.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The find bar that a viewer shows over its document.
 */
public class FinderView extends LinearLayout {

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
