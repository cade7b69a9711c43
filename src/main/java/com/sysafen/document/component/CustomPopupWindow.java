package com.sysafen.document.component;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Base of the home's pop-ups: a window over the anchor view that a touch outside closes. A
 * subclass sets its content view, then show() drops it below the anchor, or the subclass places
 * the window itself after preShow().
 */
public class CustomPopupWindow {

    protected final View anchor;
    protected final PopupWindow window;
    protected final WindowManager windowManager;
    private View root;

    public CustomPopupWindow(View anchor) {
        this.anchor = anchor;
        window = new PopupWindow(anchor.getContext());
        window.setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss();
                return true;
            }
            return false;
        });
        windowManager = (WindowManager) anchor.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    protected void onShow() {
    }

    /** Readies the window before it is placed: its content, size and touch behaviour. */
    protected void preShow() {
        onShow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        window.setTouchable(true);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setContentView(root);
    }

    public void setContentView(View root) {
        this.root = root;
        window.setContentView(root);
    }

    public void setPopupWindowAnimation(int animationStyle) {
        window.setAnimationStyle(animationStyle);
    }

    public void show() {
        preShow();
        window.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }
}
