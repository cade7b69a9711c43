/*
 * Wraps a focusable PopupWindow whose content is a ContentWrapper and whose background is a
 * PopupBackgroundDrawable built from three colour integers read from the shared
 * AppResources.resources. Both constructors go through init, which creates the window, handler and
 * wrapper; the public fields are set only there. Content, size and scroll-button drawables are
 * forwarded to the wrapper. Showing, dismissing, background, size mode and animation are forwarded
 * to the window.
 */
package com.fenvidor.android.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.fenvidor.android.common.R;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.widget.popup.AppResources;
import com.fenvidor.android.common.widget.popup.ContentWrapper;

public class TFPopupWindow {
    /**
     * Cast from the constructor context, so the context must be an Activity or init throws
     * ClassCastException.
     */
    public Activity activity;
    public Drawable backgroundDrawable;
    public Handler handler;
    public PopupWindow popupWindow;
    public ContentWrapper contentWrapper;

    public TFPopupWindow(Context context) {
        super();

        init(context, null);
    }

    public TFPopupWindow(Context context, AttributeSet attrs) {
        super();

        init(context, attrs);
    }

    public final void setPopupBackground(Drawable drawable) {
        popupWindow.setBackgroundDrawable(drawable);
    }

    public final void setWrapWidth(int width) {
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public final void applyTranslucentAnimation(int resId) {
        popupWindow.setAnimationStyle(android.R.style.Animation_Translucent);
    }

    public final void setWrapHeight(int height) {
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts the dismissal to the handler instead of dismissing at once, and skips it if the
     * activity is finishing by the time the post runs.
     */
    public final void dismiss2() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                if (!activity.isFinishing())
                    popupWindow.dismiss();
            }
        });
    }

    public void init(Context context, AttributeSet attrs) {
        activity = (Activity) context;
        // Created on the calling thread, so that thread needs a Looper; dismiss2 posts its
        // dismissal to this handler.
        handler = new Handler();
        popupWindow = new PopupWindow(context, attrs);
        popupWindow.setFocusable(true);
        backgroundDrawable = new PopupBackgroundDrawable(this, AppResources.resources
                .getInteger(R.integer.kpopup_border_color), AppResources.resources
                .getInteger(R.integer.kpopup_background_color), AppResources.resources
                .getInteger(R.integer.kpopup_arrow_color));
        contentWrapper = new ContentWrapper(context);
        // Pads the content 9 dp down from the wrapper's top edge, converted to pixels for the
        // activity's display density.
        contentWrapper.setPadding(0, DisplayUtil.dpToPx(activity, 9), 0, 0);
        popupWindow.setBackgroundDrawable(backgroundDrawable);
        popupWindow.setContentView(contentWrapper);
        // The window wraps its content in both directions.
        popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setContentSize(int width, int height) {
        contentWrapper.setSize(width, height);
    }

    public void setScrollButtonDrawables(Drawable upDrawable, Drawable downDrawable) {
        contentWrapper.setScrollButtonDrawable(upDrawable, downDrawable);
    }

    public void setContentView(View view) {
        contentWrapper.setContentView(view);
    }

    public void showAt(View anchor, int gravity, int x, int y) {
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    public final LinearLayout getContentLayout() {
        return contentWrapper;
    }

    public final boolean isShowing() {
        return popupWindow.isShowing();
    }
}
