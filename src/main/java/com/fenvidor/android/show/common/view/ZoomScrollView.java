package com.fenvidor.android.show.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view around a zoomable view (the slides preview): the view scrolls it to keep its
 * selected slide in sight.
 */
public class ZoomScrollView extends ScrollView {

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
