/*
 * Connects sensor input to the write viewer. The three factory methods return listeners for motion
 * codes, rear-panel flings and scroll-service events; on each event they read the activity's
 * document id and current and total page counts, and turn the event into a page change, back or
 * finish, or timed scrolling through WriteInterface. Timed scrolling uses a single Timer owned by
 * the helper: startScrollTimer replaces any running one with a ScrollTimerTask whose runs call
 * executeTheScrolling, and an idle event cancels it. WriteInterface is the NativeInterface
 * singleton, cast.
 */
package com.fenvidor.android.write.ni;

import android.os.Handler;
import android.view.MotionEvent;

import com.tf.common.util.DisplayUtils;
import com.tf.ni.NativeInterface;
import com.fenvidor.android.common.helper.AddOnFunctionALCHelper;
import com.fenvidor.android.common.helper.BaseALCHelper;
import com.fenvidor.android.common.sensor.MotionHandler;
import com.fenvidor.android.common.sensor.OnServiceChangeListener;
import com.fenvidor.android.common.sensor.RearGestureDetector;
import com.fenvidor.android.common.sensor.ScrollServiceChangeListener;
import com.fenvidor.android.write.ni.viewer.AbstractWriteActivity;

import java.util.Timer;

public class WriteAddOnFunctionALCHelper extends AddOnFunctionALCHelper {
    /**
     * Step distance, passed through DisplayUtils.toPixel and truncated to int before being given
     * to ScrollTimerTask.
     */
    private static int EYESCROLLING_INTERVAL_POS = 100;
    /**
     * Period in ms between scroll steps.
     */
    private static int EYESCROLLING_INTERVAL_TIME = 100;
    /**
     * ScrollTimerTask compares its mode with these two values; any other value makes every step
     * move by zero.
     */
    static int EYESCROLLING_MODE_DOWN = 1;
    static int EYESCROLLING_MODE_UP = 0;
    /**
     * Null whenever no timed scrolling is running.
     */
    private Timer mTimer;
    AbstractWriteActivity mWriteActivity;
    WriteInterface mWriteInterface;

    public WriteAddOnFunctionALCHelper(AbstractWriteActivity abstractWriteActivity) {
        this(abstractWriteActivity, null);
    }

    public WriteAddOnFunctionALCHelper(AbstractWriteActivity abstractWriteActivity, Handler handler) {
        super(abstractWriteActivity, handler);
        this.mWriteActivity = abstractWriteActivity;
        // The NativeInterface singleton must be a WriteInterface, or this cast throws.
        this.mWriteInterface = (WriteInterface) NativeInterface.getInstance();
    }

    /**
     * Called from the Timer thread, so the move is posted to the UI thread; ScrollTimerTask always
     * passes 0 for x.
     */
    final void executeTheScrolling(float x, float y) {
        this.mWriteActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mWriteInterface.moveBy(mWriteActivity, x, y);
            }
        });
    }

    @Override
    public MotionHandler createMotionHandler() {
        return new MotionHandler() {

            // Page indexes are zero-based, the last being total - 1. For currentPage 0 of 5, code
            // 3 does nothing and code 4 moves to page 1.
            public void onMotionDetect(int motion) {
                int docId = mWriteActivity.getDocId();
                int currentPage = mWriteInterface.getCurrentPage(docId);
                int totalPageCount = mWriteInterface.getTotalPageCount(docId);
                // Code 12 finishes the activity, code 21 runs the back action, 3 and 4 step pages
                // within bounds, and any other code is ignored.
                if (motion != 12) {
                    if (motion != 21) {
                        if (motion != 3) {
                            if (motion == 4 && currentPage < totalPageCount - 1) {
                                mWriteInterface.changePage(docId, currentPage + 1);
                                return;
                            }
                            return;
                        } else if (currentPage > 0) {
                            mWriteInterface.changePage(docId, currentPage - 1);
                            return;
                        } else {
                            return;
                        }
                    }
                    mWriteActivity.onBackPressed();
                    return;
                }
                mWriteActivity.finish();
            }
        };
    }

    @Override
    public RearGestureDetector.OnFlingListener createOnFlingListener() {
        return new RearGestureDetector.OnFlingListener() {

            // Down goes one page back and up one page on, each only within the page range; left
            // and right do nothing, and all four return false.
            @Override
            public boolean onFlingDown(MotionEvent e1, MotionEvent e2, float distance) {
                int docId = mWriteActivity.getDocId();
                int currentPage = mWriteInterface.getCurrentPage(docId);
                if (currentPage <= 0) {
                    return false;
                }
                mWriteInterface.changePage(docId, currentPage - 1);
                return false;
            }

            @Override
            public boolean onFlingLeft(MotionEvent e1, MotionEvent e2, float distance) {
                return false;
            }

            @Override
            public boolean onFlingRight(MotionEvent e1, MotionEvent e2, float distance) {
                return false;
            }

            @Override
            public boolean onFlingUp(MotionEvent e1, MotionEvent e2, float distance) {
                int docId = mWriteActivity.getDocId();
                int currentPage = mWriteInterface.getCurrentPage(docId);
                if (currentPage >= mWriteInterface.getTotalPageCount(docId) - 1) {
                    return false;
                }
                mWriteInterface.changePage(docId, currentPage + 1);
                return false;
            }
        };
    }

    @Override
    public OnServiceChangeListener[] createOnServiceChangeListeners() {
        return new OnServiceChangeListener[]{new ScrollServiceChangeListener() {

            // Mode 2 jumps to the last page; any other mode starts steps of 100 converted by
            // toPixel every 100 ms until the idle event.
            public boolean onScrollDown(int mode, float speed) {
                BaseALCHelper.log("onScrollDown");
                if (mode == 2) {
                    int docId = mWriteActivity.getDocId();
                    mWriteInterface.changePage(docId, mWriteInterface.getTotalPageCount(docId) - 1);
                } else {
                    startScrollTimer(WriteAddOnFunctionALCHelper.EYESCROLLING_MODE_DOWN, WriteAddOnFunctionALCHelper.EYESCROLLING_INTERVAL_TIME, (int) DisplayUtils.toPixel(WriteAddOnFunctionALCHelper.EYESCROLLING_INTERVAL_POS));
                }
                return true;
            }

            // Ending the scroll here is what stops the repeating steps started by the other two
            // callbacks.
            public boolean onScrollIdle() {
                BaseALCHelper.log("onScrollIdle");
                endScrollTimer();
                return true;
            }

            // Mode 1 jumps to the first page; any other mode starts upward steps the same way as
            // scrolling down.
            public boolean onScrollUp(int mode, float speed) {
                BaseALCHelper.log("onScrollUp");
                if (mode == 1) {
                    mWriteInterface.changePage(mWriteActivity.getDocId(), 0);
                } else {
                    startScrollTimer(WriteAddOnFunctionALCHelper.EYESCROLLING_MODE_UP, WriteAddOnFunctionALCHelper.EYESCROLLING_INTERVAL_TIME, (int) DisplayUtils.toPixel(WriteAddOnFunctionALCHelper.EYESCROLLING_INTERVAL_POS));
                }
                return true;
            }
        }};
    }

    /**
     * Safe to call repeatedly: it cancels only when a timer exists and then clears the field.
     */
    public void endScrollTimer() {
        Timer timer = this.mTimer;
        if (timer != null) {
            timer.cancel();
            this.mTimer = null;
        }
    }

    public void startScrollTimer(int mode, int intervalTime, int intervalPos) {
        // Cancels first so at most one scroll timer runs; the first step fires immediately and
        // then every intervalTime ms.
        endScrollTimer();
        ScrollTimerTask scrollTimerTask = new ScrollTimerTask(this, mode, intervalPos);
        this.mTimer = new Timer();
        // For intervalTime 100, steps run at 0, 100, 200 ms and so on, each on the Timer's own
        // thread.
        this.mTimer.schedule(scrollTimerTask, 0L, intervalTime);
    }
}
