package com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Base of the editors' pen-drawing tool bars: the bar that a subclass's contents view fills, at
 * the bottom of the editor's screen, hidden until shown.
 */
public abstract class UiBaseDrawingToolbar {

    protected final Activity m_oActivity;
    protected final FrameLayout m_oDrawingToolbar;
    private boolean mShowing;

    public UiBaseDrawingToolbar(Activity activity) {
        m_oActivity = activity;
        m_oDrawingToolbar = new FrameLayout(activity);
        m_oDrawingToolbar.setVisibility(View.GONE);
        m_oDrawingToolbar.addView(getContentsView());
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null)
            content.addView(m_oDrawingToolbar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** The bar's own buttons, inflated into m_oDrawingToolbar's frame. */
    public abstract View getContentsView();

    public void show(boolean show) {
        mShowing = show;
        m_oDrawingToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        return mShowing;
    }
}
