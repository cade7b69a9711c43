package com.fenvidor.android.common.widget.popup;

import android.content.Context;
import android.widget.ScrollView;

/** The scrolling part of a popup's content: no taller than maxHeight, and no wider than the wrapper's width when it has one. */
public class ScrollContainer extends ScrollView {
    public int maxHeight;
    private final ContentWrapper wrapper;

    public ScrollContainer(ContentWrapper wrapper, Context context) {
        super(context);
        this.wrapper = wrapper;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        if (wrapper.width != null && wrapper.width > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(wrapper.width, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
