package com.fenvidor.android.layout.rtl;

import android.content.Context;
import android.widget.LinearLayout;

/** A row that lays its children out from the right in a right-to-left locale. */
public class RTLSupportLinearLayout extends LinearLayout {
    public RTLSupportLinearLayout(Context context) {
        super(context);
        setLayoutDirection(LAYOUT_DIRECTION_LOCALE);
    }
}
