package com.rensanor.showlicense.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row of the licence list (LicenseListView takes only these as rows).
 */
public class LicenseItemView extends LinearLayout {

    public LicenseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
