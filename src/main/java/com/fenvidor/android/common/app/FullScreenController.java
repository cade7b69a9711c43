package com.fenvidor.android.common.app;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Switches an activity between its normal and its full-screen layout. Full screen hides the status
 * bar and the action bar; search mode keeps them shown.
 */
public class FullScreenController {
    private final Activity activity;
    public boolean isFullScreen;
    public boolean needsReapply;
    private boolean searchMode;

    public FullScreenController(Activity activity) {
        this.activity = activity;
    }

    public static boolean isFullScreenMode(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        refresh();
    }

    /** Whether the action bar shows: the bars show while the viewer is not full screen. */
    public boolean barsShown = true;

    public void setBarsShown(boolean shown) {
        barsShown = shown;
        show(shown);
    }

    public void toggle() {
        setFullScreen(!isFullScreen);
    }

    public void show(boolean show) {
        setFullScreen(!show);
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        refresh();
    }

    /** A tap is handled here unless search is open. */
    public boolean shouldHandle(MotionEvent event) {
        return !searchMode && event.getPointerCount() == 1;
    }

    public void reapply() {
        needsReapply = false;
        refresh();
    }

    public void refresh() {
        boolean hide = isFullScreen && !searchMode;
        barsShown = !hide;
        if (hide) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (activity.getActionBar() != null) {
            if (hide) {
                activity.getActionBar().hide();
            } else {
                activity.getActionBar().show();
            }
        }
        View decor = activity.getWindow().peekDecorView();
        needsReapply = decor != null && decor.isInLayout();
    }
}
