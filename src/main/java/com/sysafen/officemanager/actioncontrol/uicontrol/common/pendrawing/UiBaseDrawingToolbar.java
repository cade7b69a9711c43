package com.sysafen.officemanager.actioncontrol.uicontrol.common.pendrawing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privenex.common.objects.ShapeDrawingView;
import com.privenex.office.evengine.CoCoreFunctionInterface;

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

    /** The shape layer that the pen draws shapes on, where the bar has one. */
    public ShapeDrawingView getShapeDrawingView() {
        return null;
    }

    /** Told when the bar hides. */
    public interface OnDismissListener {
        void onDismiss();
    }

    protected OnDismissListener m_oDismissListener;

    /** The editor's screen as a still image, shown in the layout's full_screen_dummy view while the bar redraws. */
    protected Bitmap m_oFullDummyBitmap;
    protected ImageView m_oDummyScreenView;

    public void setOnDismissListener(OnDismissListener listener) {
        m_oDismissListener = listener;
    }

    public int getToolbarHeight() {
        return m_oDrawingToolbar.getHeight();
    }

    /** A press on nothing, which ends what the engine was doing at the last touch. */
    protected void sendEmptyPressEvent() {
        CoCoreFunctionInterface.getInstance().sendEmptyPressEvent();
    }

    /** The pen mode that the bar draws in. */
    public int getPenMode() {
        return CoCoreFunctionInterface.getInstance().getPenMode();
    }

    /** The bars that keep a still image of the screen show and hide it; the others have none. */
    public void onDummyViewShow() {
    }

    public void onDummyViewHide() {
    }

    /** The pen's colour. */
    public void setPenColor(int color) {
        CoCoreFunctionInterface.getInstance().setSlideShowPenColor(color);
    }
}
