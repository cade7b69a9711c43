/*
 * Shows a platform toast for a chosen number of milliseconds by making it long and cancelling it
 * through a main-thread handler after the delay.
 */
package com.fenvidor.android.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** A toast that shows for the given milliseconds, not the platform's short or long time. */
public class TimedToast {
    public final Toast toast;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private TimedToast(Toast toast, int duration) {
        this.toast = toast;
        this.duration = duration;
    }

    public static TimedToast makeText(Context context, CharSequence text, int duration) {
        return new TimedToast(Toast.makeText(context, text, Toast.LENGTH_LONG), duration);
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void setText(CharSequence text) {
        toast.setText(text);
    }

    public void show() {
        // Drops a cancel still pending from an earlier show so it cannot cut this showing short; a
        // second show restarts the full time.
        handler.removeCallbacksAndMessages(null);
        toast.show();
        handler.postDelayed(toast::cancel, duration);
    }
}
