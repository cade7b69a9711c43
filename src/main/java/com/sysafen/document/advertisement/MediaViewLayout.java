/*
 * Makes the layout's height follow its width, so that its children are laid out in a box of about
 * 16:9 whatever height the parent offers.
 */
package com.sysafen.document.advertisement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class MediaViewLayout extends RelativeLayout {
    public MediaViewLayout(Context context) { super(context); }
    public MediaViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 16 x 9의 가로 세로 비율을 맞추기 위한 임시 Height 값
        int height = (int) Math.ceil((double)View.MeasureSpec.getSize(widthMeasureSpec) * 0.56);
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
