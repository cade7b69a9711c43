package com.fenvidor.android.common.util.samsung;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pen hover scrolling and Knox checks for Samsung devices.
 */
public final class SamsungUtils {
    /** Height of the band at the top and bottom of a view in which a hovering pen scrolls. */
    private static final int HOVER_EDGE = 48;

    private SamsungUtils() {
    }

    /** Decides and performs the scrolling while a pen hovers at an edge. */
    public interface SPenHoverFlingListener {
        boolean isMoreScroll(float dx, float dy);

        void onFling(float dx, float dy);
    }

    public static Rect getVisibleBounds(View view, Rect rect) {
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** A pen hovering in the top band scrolls up (dy > 0), in the bottom band down. */
    public static boolean handleSPenHoverScrollEvent(Activity activity, View view, MotionEvent event,
                                                     SPenHoverFlingListener listener, Rect rect) {
        if (event.getAction() != MotionEvent.ACTION_HOVER_MOVE
                || event.getToolType(0) != MotionEvent.TOOL_TYPE_STYLUS) {
            return false;
        }
        float y = event.getY();
        float dy = y < rect.top + HOVER_EDGE ? 1 : y > rect.bottom - HOVER_EDGE ? -1 : 0;
        if (dy == 0 || !listener.isMoreScroll(0, dy)) {
            return false;
        }
        listener.onFling(0, dy);
        return true;
    }

    /** True inside a Knox container, whose data must not leave it (no printing). */
    /** A device sold in China, whose dictionary lookup goes to a Chinese service. */
    public static boolean isChinaTargetDevice() {
        return "CN".equals(java.util.Locale.getDefault().getCountry());
    }

    /** Hands the viewer's document to an editor that can change it. */
    public static void editAction(Activity activity) {
        android.content.Intent edit = new android.content.Intent(android.content.Intent.ACTION_EDIT)
                .setDataAndType(activity.getIntent().getData(), activity.getIntent().getType())
                .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION | android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        com.fenvidor.android.common.util.IntentPathUtil.launchIntent(activity, edit);
    }

    public static boolean isKnoxMode(Context context) {
        return context.getPackageManager().hasSystemFeature("com.sec.feature.knox");
    }

    /** S Pen hover keeps the full-screen bars hidden; only Samsung's pen devices have it. */
    public static void addAutoHideFullScreenForHover(Activity activity) {
    }

    public static void removeAutoHideFullScreenForHover(Activity activity) {
    }

    /** The hover scroll of a view that may be switched off, moving speed rows a step. */
    public static boolean handleSPenHoverScrollEvent(Activity activity, View view, MotionEvent event,
                                                     SPenHoverFlingListener listener, Rect rect, boolean enabled, float speed) {
        if (!enabled) {
            return false;
        }
        return handleSPenHoverScrollEvent(activity, view, event, new SPenHoverFlingListener() {
            @Override
            public boolean isMoreScroll(float dx, float dy) {
                return listener.isMoreScroll(dx * speed, dy * speed);
            }

            @Override
            public void onFling(float dx, float dy) {
                listener.onFling(dx * speed, dy * speed);
            }
        }, rect);
    }
}
