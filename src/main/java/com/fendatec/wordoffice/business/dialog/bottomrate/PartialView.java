package com.fendatec.wordoffice.business.dialog.bottomrate;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One star of a rating bar: the filled picture over the empty one, each clipped by its image level
 * (0 to 10000), so a star can show a part of it filled. Its tag is the star's number, from 1.
 */
public class PartialView extends FrameLayout {
    public final ImageView mFilledView;
    public final ImageView mEmptyView;

    public PartialView(Context context, int number, Drawable filled, Drawable empty) {
        super(context);
        setTag(number);
        mEmptyView = new ImageView(context);
        mEmptyView.setImageDrawable(new ClipDrawable(empty, Gravity.END, ClipDrawable.HORIZONTAL));
        mFilledView = new ImageView(context);
        mFilledView.setImageDrawable(new ClipDrawable(filled, Gravity.START, ClipDrawable.HORIZONTAL));
        addView(mEmptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(mFilledView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFilledView.setImageLevel(0);
        mEmptyView.setImageLevel(10000);
    }
}
