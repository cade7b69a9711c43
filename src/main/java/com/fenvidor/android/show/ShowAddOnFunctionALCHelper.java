/*
 * Maps rear-sensor gestures to the slide show's laser controller through three factory overrides
 * that supply listeners to the base helper. The fling listener turns down, up, left and right
 * flings into handleGesture codes 2, 1, 3 and 4. The single service-change listener turns every
 * tap change into code 5. Each callback reads mShowActivity when it fires, so these listeners rely
 * on the helper having been built with a ShowActivity.
 */
package com.fenvidor.android.show;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;

import com.fenvidor.android.common.helper.AddOnFunctionALCHelper;
import com.fenvidor.android.common.sensor.MotionHandler;
import com.fenvidor.android.common.sensor.OnServiceChangeAdapter;
import com.fenvidor.android.common.sensor.OnServiceChangeListener;
import com.fenvidor.android.common.sensor.RearGestureDetector;

public class ShowAddOnFunctionALCHelper extends AddOnFunctionALCHelper {
    private static final int SCROLL_DISTANCE = 15;
    private static final int SCROLL_IDLE_TIME = 100;
    private boolean bNextSlide;
    private boolean bPreviousSlide;
    /**
     * Set only when the constructor receives a ShowActivity; every callback below dereferences it.
     */
    private ShowActivity mShowActivity;

    public ShowAddOnFunctionALCHelper(Activity activity) {
        // Delegates to the two-argument constructor with a null handler.
        this(activity, null);
    }

    public ShowAddOnFunctionALCHelper(Activity activity, Handler handler) {
        super(activity, handler);
        this.mShowActivity = null;
        if (activity instanceof ShowActivity) {
            this.mShowActivity = (ShowActivity) activity;
        }
    }

    @Override
    public RearGestureDetector.OnFlingListener createOnFlingListener() {
        return new RearGestureDetector.OnFlingListener() {
            @Override
            public boolean onFlingDown(MotionEvent e1, MotionEvent e2, float distance) {
                // The fling result is whatever handleGesture returns, so the controller decides
                // whether the event counts as consumed.
                return ShowAddOnFunctionALCHelper.this.mShowActivity.getLaserController().handleGesture(2);
            }

            @Override
            public boolean onFlingUp(MotionEvent e1, MotionEvent e2, float distance) {
                return ShowAddOnFunctionALCHelper.this.mShowActivity.getLaserController().handleGesture(1);
            }

            @Override
            public boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float distance) {
                return ShowAddOnFunctionALCHelper.this.mShowActivity.getLaserController().handleGesture(3);
            }

            @Override
            public boolean onFlingRight(MotionEvent e1, MotionEvent e2, float distance) {
                return ShowAddOnFunctionALCHelper.this.mShowActivity.getLaserController().handleGesture(4);
            }
        };
    }

    @Override
    public MotionHandler createMotionHandler() {
        // An anonymous subclass with no overrides, so all motion handling falls back to
        // MotionHandler's own methods.
        return new MotionHandler() {
        };
    }

    @Override
    public OnServiceChangeListener[] createOnServiceChangeListeners() {
        return new OnServiceChangeListener[]{new OnServiceChangeAdapter() {
            @Override
            public boolean onTapChange(int tap) {
                // The tap value is not used, and the change is reported as handled whatever the
                // controller does.
                ShowAddOnFunctionALCHelper.this.mShowActivity.getLaserController().handleGesture(5);
                return true;
            }
        }};
    }
}
