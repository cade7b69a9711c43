/*
 * Shows a paged document through a LordedorOfficeEngine and turns touch, scale, key, trackball,
 * mouse-wheel and pen-hover input into engine scroll and zoom calls. The engine paints into an
 * off-screen bitmap that onDraw copies to the canvas, and each scroll reports scroll offsets and
 * ranges back to the platform scrollbars and a FastScroller. Opening a document starts a
 * PaginateTask that counts pages in the background and then restores a saved page or position.
 * Page and position requests made before the first layout are stored and applied later by that
 * task. Zoom changes go through doZoom, which caps the scale and can show a percentage toast.
 */
package com.lordedor.office;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.tf.base.DebugLog;
import com.fenvidor.android.common.app.FullScreenController;
import com.fenvidor.android.common.util.CustomToast;
import com.fenvidor.android.common.util.DeviceUtils;
import com.fenvidor.android.common.util.DisplayUtil;
import com.fenvidor.android.common.util.samsung.SamsungUtils;
import com.fenvidor.android.common.widget.FastScroller;

import java.io.OutputStream;
import java.util.Locale;
import java.util.Vector;

import word.alldocument.edit.utils.CommonActWithValue;

public class LordedorOfficeEngineView extends View {
    private static final String TAG = "LordedorOfficeEngineView";
    /**
     * Zoom waiting for the double-tap animation to finish; onAnimationEnd runs it and clears it.
     */
    private DelayedZoomAction mDelayedZoomAction = null;
    private LordedorOfficeEngine mEngine = null;
    private Scroller mScroller;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;
    private boolean mIsFlingStopped = false;
    private boolean mIsOnScale = false;
    private boolean mIsRTL = false;
    private int mDpiX;
    private int mDpiY;
    /**
     * Page count shown to the user while pagination runs; it is 0 when closed, 1 right after a
     * successful open, then each progress count from PaginateTask.
     */
    private int mNumberOfPages = 0;
    /**
     * Created lazily by setOnPositionChangeListener; the constructor registers one listener, so it
     * is non-null once construction is done.
     */
    private Vector<OnPositionChangeListener> onPositionChangeListener;
    private OnSingleTapListener mOnSingleTapListener = null;
    private OnScroll onScroll = null;
    private PaginateTask mPaginateTask = null;
    private ProgressDialog mPaginationDialog;
    private boolean mShowPageToast = true;
    private boolean mShowZoomToast = true;
    private CustomToast mToast;
    private FastScroller mFastScroller;
    /**
     * Off-screen buffer the engine renders into; it is rebuilt on every layout so it matches the
     * view size.
     */
    private Bitmap mViewBitmap = null;
    private boolean mZoomLimit = false;
    private SamsungUtils.SPenHoverFlingListener mSpenHoverFlingListener;
    /**
     * True until the first onLayout with an engine; while true, setPosition and setCurrentPage
     * only record their argument.
     */
    private boolean mIsSizeUninitialized;
    /**
     * Saved fraction of the document, -1 when unset; PaginateTask applies it once pagination ends,
     * and a value above 0 also makes pagination use larger steps.
     */
    private float mInitialPosition;
    /**
     * Saved page, -1 when unset; onProgressUpdate jumps to it as soon as enough pages are counted.
     */
    private int mInitialPage;
    private boolean mIsFinishPagination;
    private boolean mUseSavedPosition;
    /**
     * Last page passed to the page callback; -1 makes the first updatePageToast call report its
     * page.
     */
    private int oldCurrent = -1;


    public LordedorOfficeEngineView(Context context) {
        // The scroll-view style attribute supplies the default scrollbar look used by
        // awakenScrollBars.
        super(context, null, android.R.attr.scrollViewStyle);

        // A software layer keeps the view drawing through its own bitmap copy instead of a
        // hardware layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        mIsSizeUninitialized = true;
        mInitialPosition = -1;
        mInitialPage = -1;
        mIsFinishPagination = false;
        mUseSavedPosition = true;
        mScroller = new Scroller(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleDetectorListener());
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mEngine = new LordedorOfficeEngine();
        setFocusable(true);
        onPositionChangeListener = null;

        setHorizontalScrollBarEnabled(true);
        setVerticalScrollBarEnabled(true);

        mIsRTL = DeviceUtils.isRtl(context);
        mFastScroller = new FastScroller(context, this, mIsRTL);

        //all document change page to toast
        setOnPositionChangeListener(v -> {
            if (((HWPBaseViewerActivity) getContext()).mIsPanelVisible) {
            } else {
                if (mShowPageToast) {
                    updatePageToast();
                }
            }
        });
        int[] devicePixel = getDevicePixelCountXY(context);
        // Both DPI values come from the longer screen side divided by 8, so a 1080 x 2340 screen
        // passes 292 to mEngine.open.
        mDpiX = mDpiY = Math.max(devicePixel[0], devicePixel[1]) / 8;

        // SPen hover scroll
        mSpenHoverFlingListener = new SamsungUtils.SPenHoverFlingListener() {
            @Override
            public boolean isMoreScroll(float dx, float dy) {
                Log.d(TAG, "dx : " + dx + ", dy : " + dy);

                // A positive dy asks whether the view can move up by 25 pixels, and onFling below
                // moves it in the same direction.
                if (dx == 0.0f) {
                    if (dy > 0.0f) {
                        return canScrollVertically(-25);
                    } else if (dy < 0.0f) {
                        return canScrollVertically(25);
                    }
                } else if (dy == 0.0f) {
                    if (dx > 0.0f) {
                        return canScrollHorizontally(-25);
                    } else if (dx < 0.0f) {
                        return canScrollHorizontally(25);
                    }
                }
                return false;
            }

            @Override
            public void onFling(float dx, float dy) {
                if (dx == 0.0f) {
                    if (dy > 0.0f) {
                        doScroll(0, -25);
                    } else if (dy < 0.0f) {
                        doScroll(0, 25);
                    }
                } else if (dy == 0.0f) {
                    if (dx > 0.0f) {
                        doScroll(-25, 0);
                    } else if (dx < 0.0f) {
                        doScroll(25, 0);
                    }
                }
            }

        };
    }

    /**
     * Reads the default display's metrics and returns {widthPixels, heightPixels}.
     */
    private int[] getDevicePixelCountXY(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(
                displayMetrics);
        int[] pixelCountXY = new int[] { 0, 0 };
        pixelCountXY[0] = displayMetrics.widthPixels;
        pixelCountXY[1] = displayMetrics.heightPixels;
        return pixelCountXY;
    }

    static public float dipToPixels(Context context, float dipValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }

    private void showToast(String message, int duration, int gravity, int xOffset, int yOffset) {

        // Toasts are dropped while the activity reports it is paused.
        if (((HWPBaseViewerActivity) getContext()).isOnPause()) {

            return;
        }

        // A shown toast is cancelled and replaced by a new one, so fast repeated zooms or page
        // changes show only the latest text.
        if (mToast != null) {
            mToast.toast.cancel();
            mToast = CustomToast.make(getContext(), "", Toast.LENGTH_SHORT);
        } else {
            mToast = CustomToast.make(getContext(), "", Toast.LENGTH_SHORT);
        }

        View CustomView = mToast.toast.getView();
        if (CustomView instanceof LinearLayout) {
            LinearLayout toastLayout = (LinearLayout) CustomView;
            toastLayout.setGravity(Gravity.CENTER);
            // On right-to-left devices the toast text is still laid out left to right.
            if (DeviceUtils.isRtl(getContext())) {
                toastLayout.setTextDirection(View.TEXT_DIRECTION_LTR);
            }
        }

        mToast.setDuration(duration);
        mToast.setGravity(gravity, xOffset, yOffset);
        mToast.setText(message);
        // The toast is shown only while the window's decor view is visible.
        boolean visible = ((Activity) getContext()).getWindow().getDecorView().isShown();
        if (visible) {
            mToast.show();
        }
    }

    /**
     * Calls every registered listener in the order they were added; a listener added twice is
     * called twice.
     */
    public void callPositionChangeListener() {
        int size = onPositionChangeListener.size();
        for (int i = 0; i < size; ++i) {
            OnPositionChangeListener onPositionChangeListener = (OnPositionChangeListener) this.onPositionChangeListener.get(i);
            onPositionChangeListener.onPositionChanged(this);
        }
    }

    /**
     * Closes current document.
     */
    public void close() {
        if (Constants.DEBUG) {
            Log.d(TAG, "close");
        }

        // cancel(false) does not interrupt the worker; it sets the flag that doInBackground checks
        // after each sleep and each pagination step. Any exception from get, including the one a
        // cancelled task raises, is ignored.
        if (mPaginateTask != null) {
            try {
                mPaginateTask.cancel(false);
                mPaginateTask.get();
            } catch (Exception e) {
            }

            mPaginateTask = null;
        }

        if (mEngine != null) {
            mEngine.close();
        }

        // The page count is reset, but mIsFinishPagination is left as it was.
        mNumberOfPages = 0;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return mEngine.getScrollX();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return mEngine.getScrollWidth();
    }

    @Override
    public void computeScroll() {
        // While a fling runs, the Scroller's new absolute position is turned into a delta from the
        // engine's current scroll, so every frame goes through doScroll and its listeners.
        if (mScroller.computeScrollOffset()) {
            doScroll(mScroller.getCurrX() - mEngine.getScrollX(), mScroller.getCurrY() - mEngine.getScrollY());
        }

        // The fast scroller is refreshed on every computeScroll call, fling or not.
        if (mFastScroller != null) {
            mFastScroller.update(getHeight(), mEngine.getScrollHeight(), mEngine.getScrollX(), mEngine.getScrollY());
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        return mEngine.getScrollY();
    }

    @Override
    public int computeVerticalScrollRange() {
        return mEngine.getScrollHeight();
    }

    /**
     * ARGB_8888 at the view's current size; at 0 x 0, before layout, Bitmap.createBitmap throws.
     */
    public Bitmap createViewBitmap() {
        return Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }

    /**
     * Destroys current engine.
     */
    public void destroy() {
        // Only the bitmap is recycled; the field still points to it.
        if (mViewBitmap != null) {
            mViewBitmap.recycle();
        }

        // After keepEngine the field is null, so destroy leaves the kept engine untouched.
        if (mEngine != null) {
            mEngine.destroy();
            mEngine = null;
        }
    }

    public void dismissPaginationDialog() {
        if (mPaginationDialog != null) {
            mPaginationDialog.dismiss();
        }
    }

    public void doFling(float velocityX, float velocityY) {
        mIsFlingStopped = false;
        // Velocities are negated because finger motion and scroll offset move in opposite
        // directions; the fling is bounded to 0..scroll width and 0..scroll height.
        mScroller.fling(mEngine.getScrollX(), mEngine.getScrollY(), (int) -velocityX, (int) -velocityY, 0, mEngine.getScrollWidth(), 0, mEngine.getScrollHeight());
    }

    /**
     * Central scroll path: notify the scroll callback, clear the fling-stopped flag, move the
     * engine, redraw, then notify position listeners. With no engine nothing happens, not even the
     * callback.
     */
    public void doScroll(int deltaX, int deltaY) {
        if (mEngine != null) {
            OnScroll scroll = this.onScroll;
            if (scroll != null)
                scroll.scrollCallBack(deltaX, deltaY);
            mIsFlingStopped = false;
            mEngine.scroll(deltaX, deltaY);

            // awakenScrollBars invalidates the view itself when it returns true, so invalidate is
            // only needed when it returns false.
            if (!awakenScrollBars()) {
                invalidate();
            }

            callPositionChangeListener();
        }
    }

    public void doZoom(float deltaScale, float pivotX, float pivotY) {
        doZoom(deltaScale, pivotX, pivotY, true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (mFastScroller != null) {
            mFastScroller.draw(canvas);
        }
    }

    /**
     * Searches through the engine and redraws so any highlight from the engine shows; returns
     * false without an engine.
     */
    public boolean find(String query, boolean caseSensitive, boolean forward) {
        if (mEngine == null) {
            return false;
        }

        boolean found = mEngine.find(query, caseSensitive, forward);
        invalidate();

        return found;
    }

    public boolean findCancel() {
        if (mEngine == null) {
            return false;
        }

        boolean showed = mEngine.findCancel();
        invalidate();

        return showed;
    }

    public int getCurrentPage() {
        return mEngine.getCurrentPage();
    }

    /**
     * While pagination runs the total is the progress count; once it ends the engine's paginated
     * count is used, as in getTotalPage.
     */
    public String getCurrentPageString() {
        int currentPage = getCurrentPage();

        return ((HWPBaseViewerActivity) getContext()).getCurrentPageString(currentPage, isFinishPagination() ? mEngine.getPaginatedCount() : getNumberOfPages());
    }

    public LordedorOfficeEngine getEngine() {
        return mEngine;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // Returning 0 for both fading edges turns off edge fading at the top and bottom.
        return 0.0f;
    }

    public int getNumberOfPages() {
        return mNumberOfPages;
    }

    public float getPosition() {
        if (mEngine == null) {
            return 0;
        } else {
            return mEngine.getPosition();
        }
    }

    public float getScale() {
        return mEngine.getScale();
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return 0.0f;
    }

    public int getTotalPage() {
        return isFinishPagination() ? mEngine.getPaginatedCount() : getNumberOfPages();
    }

    public boolean isFinishPagination() {
        return mIsFinishPagination;
    }

    public boolean isFlingStopped() {
        return mIsFlingStopped;
    }

    public boolean isOnScale() {
        return mIsOnScale;
    }

    /**
     * Detaches the current engine from this view and returns it.
     */
    public LordedorOfficeEngine keepEngine() {
        LordedorOfficeEngine engine = mEngine;
        mEngine = null;

        return engine;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        // The zoom held during the double-tap animation is applied here; doScroll(0, 0) then
        // redraws and notifies position listeners without moving.
        if (mDelayedZoomAction != null) {
            mDelayedZoomAction.doAction();
            mDelayedZoomAction = null;
            doScroll(0, 0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Constants.DEBUG) {

            Log.d(TAG, "onAttachedToWindow");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (Constants.DEBUG) {

            Log.d(TAG, "onDetachedFromWindow");
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (Constants.DEBUG) {
            Log.d(TAG, "onDraw: ");
        }

        // The engine paints the whole view into mViewBitmap, which is then copied to the canvas at
        // 0, 0; without an engine nothing is drawn.
        if (mEngine != null) {
            if (mViewBitmap == null) {
                mViewBitmap = createViewBitmap();
            }

            mEngine.drawBitmap(mViewBitmap, 0, 0, mViewBitmap.getWidth(), mViewBitmap.getHeight());
            canvas.drawBitmap(mViewBitmap, 0, 0, null);
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {

        Rect rect = SamsungUtils.getVisibleBounds(this, new Rect());

        // recalculate offset
        rect.offset(-rect.left, -rect.top);
        Activity activity = ((Activity) getContext());

        boolean actionBarShow = false;
        try {
            actionBarShow = activity.getActionBar().isShowing();
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isFull = ((HWPBaseViewerActivity) getContext()).fullScreener.isFullScreen;

        // Hover area starts below a visible action bar outside full screen
        if (actionBarShow && !isFull) {
            try {
                rect.top = activity.getActionBar().getHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // mouse scroll
            if (event.getAction() == MotionEvent.ACTION_SCROLL) {
                int size = getHeight();
                float vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL); // up: < 0, down: > 0
                // A negative axis value scrolls the content down by a tenth of the view height, so
                // a 2000-pixel view moves 200 pixels per wheel step.
                if (vScroll < 0) {
                    doScroll(0, (int) (size * 0.1f)); // down
                } else if (vScroll > 0) {
                    doScroll(0, (int) (-size * 0.1f)); // up
                }
                return true;
            }
            // Other generic events go to the pen-hover helper with the computed area; exceptions
            // from it are printed and the event still reaches the superclass.
            SamsungUtils.handleSPenHoverScrollEvent(activity, this, event, mSpenHoverFlingListener, rect);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        int height = getHeight();
        int width = getWidth();

        // Page up and page down move by 90% of the view height, keeping a tenth of the old view
        // visible.
        if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
            doScroll(0, (int) (-height * 0.9f));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            doScroll(0, (int) (height * 0.9f));
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // A null key event marks a call made from code; then the arrow keys move a fixed 10
            // pixels instead of a tenth of the height, and the method returns true at the end
            // instead of calling the superclass.
            if (keyEvent != null)
                doScroll(0, (int) (-height * 0.1f));
            else
                doScroll(0, -10);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (keyEvent != null)
                doScroll(0, (int) (height * 0.1f));
            else
                doScroll(0, 10);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            doScroll((int) (-width * 0.1f), 0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            doScroll((int) (width * 0.1f), 0);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MOVE_HOME) {
            // Home and End set the position to 0 or 1.0, the start and end of the document, and
            // then redraw and notify as doScroll does.
            setPosition(0);
            if (!awakenScrollBars()) {
                invalidate();
            }

            callPositionChangeListener();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MOVE_END) {
            setPosition(1.0f);
            if (!awakenScrollBars()) {
                invalidate();
            }

            callPositionChangeListener();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ZOOM_IN) {
            // Zoom-in steps to the next of 0.5, 0.75, ... 2.0 above the current scale, so 1.1
            // becomes 1.25; at 2.0 or more the key does nothing.
            float curScale = mEngine.getScale();

            if (curScale < 0.5f) {
                setScale(0.5f);
            } else if (curScale < 0.75f) {
                setScale(0.75f);
            } else if (curScale < 1.0f) {
                setScale(1.0f);
            } else if (curScale < 1.25f) {
                setScale(1.25f);
            } else if (curScale < 1.5f) {
                setScale(1.5f);
            } else if (curScale < 1.75f) {
                setScale(1.75f);
            } else if (curScale < 2.0f) {
                setScale(2.0f);
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
            // Zoom-out steps to the next value below, down to 0.25, so 1.1 becomes 1.0; at 0.25 or
            // less the key does nothing.
            float curScale = mEngine.getScale();

            if (curScale > 1.75f) {
                setScale(1.75f);
            } else if (curScale > 1.5f) {
                setScale(1.5f);
            } else if (curScale > 1.25f) {
                setScale(1.25f);
            } else if (curScale > 1.0f) {
                setScale(1.0f);
            } else if (curScale > 0.75f) {
                setScale(0.75f);
            } else if (curScale > 0.5f) {
                setScale(0.5f);
            } else if (curScale > 0.25f) {
                setScale(0.25f);
            }

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            ((HWPBaseViewerActivity) getContext()).fullScreener.toggle();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            HWPBaseViewerActivity activity = (HWPBaseViewerActivity) getContext();
            // With the action bar hidden, Menu first leaves full screen and opens the options menu
            // 300 ms later; with the bar shown, the key goes to the superclass.
            if (activity.getActionBar()
                    .isShowing() == false) {
                activity.fullScreener.toggle();
                activity.getWindow()
                        .getDecorView()
                        .postDelayed(() -> showOptionsMenu(activity), 300);
                return true;
            }
        }

        if (keyEvent == null) {
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // Each layout gives the engine the new size and a matching bitmap, even when the size did
        // not change.
        super.onLayout(changed, left, top, right, bottom);

        if (mEngine != null) {
            if (mViewBitmap != null) {
                mViewBitmap.recycle();
            }

            mViewBitmap = createViewBitmap();
            mEngine.setGeometry(0, 0, right - left, bottom - top);

            // The first layout leaves the position alone; later layouts clamp it to 0..1 and set
            // it again so it stays in range after the size changes.
            if (mIsSizeUninitialized) {
                mIsSizeUninitialized = false;
            } else {
                float position = mEngine.getPosition();
                if (position > 1.0f) {
                    position = 1.0f;
                } else if (position < 0.0f) {
                    position = 0.0f;
                }

                mEngine.setPosition(position);
            }

            // Setting the current scale again runs doZoom with factor 1, so the 5.0 cap and the
            // zoom limit are checked again for the new size.
            setScale(mEngine.getScale());
        }
    }

    /**
     * The rear-touch methods below only return true or do nothing; onRearTouchEvent alone passes
     * its event on.
     */
    public boolean onRearDoubleTap(Object event) {
        return true;
    }

    public boolean onRearFlingDown(Object event1, Object event2, Object velocityY) {
        return true;
    }

    public boolean onRearFlingLeft(Object event1, Object event2, Object velocityX) {
        return true;
    }

    public boolean onRearFlingRight(Object event1, Object event2, Object velocityX) {
        return true;
    }

    public boolean onRearFlingUp(Object event1, Object event2, Object velocityY) {
        return true;
    }

    public void onRearLongPress(Object event) {
    }

    public void onRearLongPressWithGyroscope(Object event) {
    }

    public boolean onRearScratchEvent(Object event1, Object event2) {
        return true;
    }

    public boolean onRearTouchDown(Object event) {
        return true;
    }

    public boolean onRearTouchUp(Object event) {
        return true;
    }

    // Rear touch events are passed to the gesture detector.
    public boolean onRearTouchEvent(Object event) {
        // The object is cast to MotionEvent, so any other type throws ClassCastException.
        mGestureDetector.onTouchEvent((MotionEvent) event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fast scroller gets the first look; only events it does not consume reach the gesture
        // detector, and the scale detector only sees events with two or more pointers.
        if (mFastScroller == null || !mFastScroller.onTouch(event)) {
            mGestureDetector.onTouchEvent(event);
            if (event.getPointerCount() > 1) {
                mScaleDetector.onTouchEvent(event);
            }
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        // Only ACTION_MOVE scrolls; trackball movement is in small relative units, so it is scaled
        // by 100 to pixels.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            return true;
        }

        doScroll((int) (event.getX() * 100), (int) (event.getY() * 100));

        return true;
    }

    /**
     * Opens the specific document.
     */
    public int open(String path, String password) {
        if (Constants.DEBUG) {
            Log.d(TAG, "open: " + path);
        }

        // With no engine this returns 0 without opening anything.
        if (mEngine == null) {
            return 0;
        }

        int result = mEngine.open(path, password, mDpiX, mDpiY);

        // A result of 0 is treated as success: one page is assumed and pagination starts on a new
        // PaginateTask.
        if (result == 0) {
            mNumberOfPages = 1;
            mPaginateTask = new PaginateTask();
            mPaginateTask.execute();
        }

        if (Constants.DEBUG) {
            Log.d(TAG, "open result: " + result);
        }

        return result;
    }

    public void restoreEngine(LordedorOfficeEngine engine) {
        mEngine = engine;

        if (mEngine != null) {
            // A restored engine is not paginated again; its paginated count becomes the shown page
            // count.
            mNumberOfPages = mEngine.getPaginatedCount();
        }
    }

    public boolean saveThumbnail(OutputStream os, int width, int height) {
        if (mEngine == null) {
            return false;
        }

        float pageWidth = mEngine.getPageWidth(0);
        float pageHeight = mEngine.getPageHeight(0);
        // The thumbnail keeps the first page's aspect ratio inside width x height: a 600 x 800
        // page in 200 x 200 gives min(0.333, 0.25) = 0.25, so the bitmap is 150 x 200.
        float scale = Math.min((float) width / pageWidth, (float) height / pageHeight);
        int bmpWidth = (int) (pageWidth * scale);
        int bmpHeight = (int) (pageHeight * scale);
        Bitmap bitmap = null;
        Canvas canvas = null;
        bitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
        canvas = new Canvas(bitmap);
        // The bitmap is filled white before the engine draws the preview onto it.
        canvas.drawColor(Color.WHITE);
        mEngine.drawPreviewPageBitmap(bitmap, 0, 0, 0, bmpWidth, bmpHeight);
        boolean success = bitmap.compress(Bitmap.CompressFormat.PNG, 85, os);
        bitmap.recycle();

        return success;
    }

    @Override
    public void scrollTo(int x, int y) {
        // The absolute target is turned into a delta so the scroll goes through doScroll.
        doScroll(x - mEngine.getScrollX(), y - mEngine.getScrollY());
    }


    public int setCurrentPage(int page) {
        // Before the first layout the page is stored for PaginateTask and 0 is returned;
        // afterwards the engine's returned page is passed on.
        if (mIsSizeUninitialized) {
            mInitialPage = page;
            return 0;
        } else {
            int pageNum = mEngine.setCurrentPage(page);
            invalidate();

            return pageNum;
        }
    }

    /**
     * Adds to the listener list instead of replacing it; duplicates are allowed.
     */
    public void setOnPositionChangeListener(OnPositionChangeListener onPositionChangeListener) {
        if (this.onPositionChangeListener == null) {
            this.onPositionChangeListener = new Vector<OnPositionChangeListener>();
        }

        this.onPositionChangeListener.add(onPositionChangeListener);
    }

    public void setOnScrollChangeListener(OnScroll onScroll) {
        this.onScroll = onScroll;
    }

    public void setOnSingleTapListener(OnSingleTapListener onSingleTapListener) {
        this.mOnSingleTapListener = onSingleTapListener;
    }

    public void setOption(int option, int value) {
        if (mEngine != null)
            mEngine.setOption(option, value);
    }

    public void setPosition(float position) {
        // Before the first layout the position is only stored in mInitialPosition; PaginateTask
        // applies it once pagination ends.
        if (mIsSizeUninitialized) {
            mInitialPosition = position;
        } else {
            if (mEngine != null) {
                mEngine.setPosition(position);
                invalidate();
            }
        }
    }

    public void setScale(float scale) {
        setScale(scale, false);
    }

    public void setShowPageToast(boolean showPageToast) {
        mShowPageToast = showPageToast;
    }

    public void setShowZoomToast(boolean showZoomToast) {
        mShowZoomToast = showZoomToast;
    }

    /**
     * When set, doZoom will not zoom below scale 1.0.
     */
    public void setZoomLimit(boolean toast) {
        mZoomLimit = toast;
    }

    @SuppressLint("ResourceType")
    public void showToastMessage(String message, int duration, int gravity) {
        Rect rect = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int xOffset = 0;
        int yOffset = 0;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screen_width = size.x;
        int screen_height = size.y;
        int actionbar_height = 0;

        // offset x, y
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            // Actionbar Height
            ActionBar activity = ((Activity) getContext()).getActionBar();
            if (activity != null) {
                actionbar_height = activity.getHeight();
            }

            {
                // Status bar Height
                int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (statusBarHeightId > 0)
                    getResources().getDimensionPixelSize(statusBarHeightId);

                if (FullScreenController.isFullScreenMode((Activity) getContext())) {
                    yOffset += actionbar_height + rect.top;

                    Window window = ((Activity) getContext()).getWindow();
                    View view = window.findViewById(android.R.id.content);
                    if (view.getTop() != 0)
                        yOffset = 0;
                } else {
                    yOffset += actionbar_height;
                }
            }

        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            // For bottom gravity the offset is the strip below the visible frame, for example 2340
            // - 2214 = 126 pixels.
            yOffset = screen_height - rect.bottom;
        }

        // Horizontal offset is 5 dp, 15 pixels at density 3, plus the inset on that side between
        // the screen edge and the visible frame.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            xOffset += (int) dipToPixels(getContext(), 5) + rect.left;
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            xOffset += (int) dipToPixels(getContext(), 5) + (screen_width - rect.right);
        }

        if (DebugLog.isDebug()) {
            System.err.println("Screen Width : " + screen_width);
            System.err.println("Screen Height : " + screen_height);

            System.err.println("Actionbar Height : " + actionbar_height);

            System.err.println("temp Top, Left     : " + rect.top + "," + rect.left);
            System.err.println("temp bottom, Right : " + rect.bottom + "," + rect.right);
            System.err.println("Offset X : " + xOffset);
            System.err.println("Offset Y : " + yOffset);
        }

        showToastMessage(message, duration, gravity, xOffset, yOffset);
    }

    /**
     * Shows a toast message on the main thread.
     * 
     * @param message
     *            A message to display
     * @param duration
     *            How long to display
     * @param gravity
     *            How to position the toast window
     * @param xOffset
     *            The horizontal pixel offset in addition to the gravity
     * @param yOffset
     *            The vertical pixel offset in addition to the gravity
     */
    public void showToastMessage(final String message, final int duration, final int gravity, final int xOffset, final int yOffset) {
        // A call on the main thread shows the toast at once; any other thread posts it to this
        // view's handler.
        if (Looper.getMainLooper()
                .getThread() == Thread.currentThread())
            showToast(message, duration, gravity, xOffset, yOffset);
        else {
            getHandler().post(new Runnable() {

                @Override
                public void run() {

                    showToast(message, duration, gravity, xOffset, yOffset);
                }
            });
        }
    }

    public static void showOptionsMenu(HWPBaseViewerActivity activity) {
        activity.openOptionsMenu();
    }

    public void doZoom(float factor, float scaleX, float scaleY, boolean showToast) {
        if (mEngine == null) {
            return;
        }
        mIsFlingStopped = false;

        float prevScale = mEngine.getScale();

        // The scale is capped at 5.0: from 4.0 a factor of 1.5 becomes 1.25. Already at the cap,
        // the factor is 1 and nothing happens.
        if (prevScale * factor > 5.0f) {
            factor = 5.0f / prevScale;
            if (factor == 1.0f) {
                return;
            }
        }
        // With the zoom limit set, the factor is raised so the scale does not go below 1.0, which
        // also lifts a scale under 1.0 back up to 1.0.
        if (mZoomLimit && prevScale * factor < 1.0f) {
            factor = 1.0f / prevScale;
            if (factor == 1.0f) {
                return;
            }
        }

        mEngine.zoom(factor, (int) scaleX, (int) scaleY);

        float scale = mEngine.getScale();

        // The toast shows the new scale as a whole percent, for example 1.5 as 150%.
        if (mShowZoomToast && showToast) {
            int percent = (int) (scale * 100);
            TypedValue tv = new TypedValue();
            getContext().getTheme()
                    .resolveAttribute(android.R.attr.actionBarSize, tv, true);
            int actionBarHeight = getResources().getDimensionPixelSize(tv.resourceId);

            DisplayUtil.performHaptic(getContext(), 10);

            // Right-to-left layouts put the percent sign first, format the digits with Locale.US,
            // and place the toast at the top left instead of the top right.
            if (mIsRTL) {
                showToastMessage(new StringBuilder().append("%").append((String.format(Locale.US, "%d", percent))).toString(), 1000, Gravity.LEFT | Gravity.TOP);
            } else {
                showToastMessage(new StringBuilder().append(String.format("%d", percent)).append("%").toString(), 1000, Gravity.RIGHT | Gravity.TOP);

            }
        }
    }

    /**
     * A target scale becomes a relative factor around pivot 0, 0: from 1.25 to 1.5 the factor is
     * 1.2, and doZoom's limits still apply.
     */
    public void setScale(float scale, boolean showToast) {
        if (mEngine != null) {
            float prevScale = mEngine.getScale();

            float factor = scale / prevScale;
            doZoom(factor, 0, 0, showToast);
            invalidate();
        }
    }

    public void updatePageToast() {
        int currentPage = getCurrentPage();

        String pageString = ((HWPBaseViewerActivity) getContext()).getCurrentPageString(currentPage, isFinishPagination() ? mEngine.getPaginatedCount() : getNumberOfPages());

        // The page callback runs only when the page changed since the last call; any exception
        // from it is printed and ignored.
        if (oldCurrent != currentPage)
            try {
                mCallbackPage.listener.invoke(pageString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        oldCurrent = currentPage;
    }

    public CommonActWithValue mCallbackPage;

    public interface OnPositionChangeListener {
        public void onPositionChanged(LordedorOfficeEngineView v);
    }

    public interface OnScroll {
        void scrollCallBack(int dx, int dy);
    }

    public interface OnSingleTapListener {
        boolean onSingleTab(MotionEvent e);
    }


    /**
     * Runs page counting on a background thread and publishes the running count to the UI thread,
     * where the saved page or position is restored.
     */
    public class PaginateTask extends AsyncTask<Integer, Integer, Integer> {
        private final int ASYNC_PAGINATION_INCREASE = 2;
        private final int PAGINATION_INCREASE = 10;

        private PaginateTask() {
        }

        @Override
        public Integer doInBackground(Integer... params) {
            // Pages are counted 2 at a time, or 10 at a time when a saved position above 0 has to
            // be reached once pagination ends.
            int threadIncrease = ASYNC_PAGINATION_INCREASE;

            if (mUseSavedPosition && mInitialPosition > 0) {
                threadIncrease = PAGINATION_INCREASE;
            }

            int pageNum = 0;
            boolean hasMore = false;

            do {
                try {
                    // The 50 ms pause between steps leaves time for other work, and the cancel
                    // check after it lets close stop the loop.
                    Thread.sleep(50);

                    // Check after sleeping
                    if (isCancelled()) {
                        break;
                    }

                    pageNum += threadIncrease;
                    hasMore = mEngine.paginateTo(pageNum);

                    // Check after pagination
                    if (isCancelled()) {
                        break;
                    }

                    // Publishes the engine's count together with the step size; onProgressUpdate
                    // uses the step to tell when the saved page has been reached.
                    publishProgress(mEngine.getPaginatedCount(), threadIncrease);
                } catch (Exception e) {
                    // Do nothing
                }
            } while (hasMore);

            return new Integer(0);
        }

        @Override
        public void onPostExecute(Integer result) {

            // A saved position is applied only here, after all pages are counted.
            if (mUseSavedPosition && mInitialPosition > 0) {
                if (mPaginationDialog != null && mPaginationDialog.isShowing()) {
                    mPaginationDialog.dismiss();
                }

                setPosition(mInitialPosition);
                callPositionChangeListener();
            }

            mIsFinishPagination = true;
            mPaginateTask = null;
        }

        @Override
        public void onProgressUpdate(Integer... paginated) {
            // Runs on the UI thread, so the shown page count is updated here instead of in the
            // worker.
            mNumberOfPages = paginated[0];

            if (mUseSavedPosition) {
                int pageDiff = Math.abs(mNumberOfPages - mInitialPage);
                int threadIncrease = paginated[1];

                // Jumps to the saved page once the count reaches it within one step: with page 7
                // and step 2, counts 2, 4 and 6 do nothing and 8 jumps.
                if (mInitialPage >= 0 && pageDiff <= threadIncrease && mNumberOfPages >= mInitialPage) {
                    if (mPaginationDialog != null && mPaginationDialog.isShowing()) {
                        mPaginationDialog.dismiss();
                    }

                    setCurrentPage(mInitialPage);
                    callPositionChangeListener();
                }

                // With neither a saved page nor a saved position, the dialog is dismissed on the
                // first progress update.
                if (mInitialPage < 0 && mInitialPosition <= 0) {
                    if (mPaginationDialog != null && mPaginationDialog.isShowing()) {
                        mPaginationDialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Keeps a zoom factor and pivot so the double-tap zoom can be applied after its animation;
     * doAction zooms with the toast and redraws.
     */
    public class DelayedZoomAction {
        public float mFactor;
        public float mPivotX;
        public float mPivotY;

        public DelayedZoomAction(float factor, float pivotX, float pivotY) {
            mFactor = factor;
            mPivotX = pivotX;
            mPivotY = pivotY;
        }

        public void doAction() {
            doZoom(mFactor, mPivotX, mPivotY);
            invalidate();
        }
    }

    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private GestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            if (mEngine == null) {
                return false;
            }

            float doubleTapFactor;
            ScaleAnimation zoom;

            float scale = mEngine.getScale();
            float pivotX = Math.round(event.getX());
            float pivotY = Math.round(event.getY());

            // Above scale 1.0, a double tap returns to 1.0 at once while the animation eases from
            // the old scale down to 1.0: from 2.5 the factor is 0.4.
            if (scale > 1.0f) {
                doubleTapFactor = 1.0f / scale;
                zoom = new ScaleAnimation(1.0f / doubleTapFactor, 1.0f, 1.0f / doubleTapFactor, 1.0f, pivotX, pivotY);
                zoom.setDuration(400);
                startAnimation(zoom);

                doZoom(doubleTapFactor, pivotX, pivotY);
            } else {
                // Below 1.0f the factor restores scale 1.0f, otherwise it doubles the scale.
                // The zoom itself is applied once the animation has finished.
                if (scale < 1.0f) {
                    // From 0.5 the factor is 2.0, giving 1.0; from exactly 1.0 the factor is 2.0,
                    // giving 2.0. Zooming waits for the animation, so the picture is not scaled
                    // twice.
                    doubleTapFactor = 1.0f / scale;
                } else {
                    doubleTapFactor = 2.0f / scale;
                }

                zoom = new ScaleAnimation(1.0f, doubleTapFactor, 1.0f, doubleTapFactor, pivotX, pivotY);
                zoom.setDuration(400);
                startAnimation(zoom);

                mDelayedZoomAction = new DelayedZoomAction(doubleTapFactor, pivotX, pivotY);
            }

            return true;
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // A touch during a fling stops it and sets mIsFlingStopped, so callers can tell a
            // fling-stopping tap from a normal tap.
            if (mScroller.isFinished() == false) {
                mScroller.abortAnimation();
                mIsFlingStopped = true;
                return false;
            }

            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (Constants.DEBUG) {
                Log.d(TAG, "onFling");
            }

            doFling(velocityX, velocityY);
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (Constants.DEBUG) {
                Log.d(TAG, "onScroll");
            }

            FullScreenController fullScreener = ((HWPBaseViewerActivity) getContext()).fullScreener;
            // A scroll that the full-screen controller says it should handle shows the bars;
            // scrolling also takes focus away from the find box.
            if (fullScreener.shouldHandle(e1)) {
                fullScreener.show(true);
            }

            final EditText mFindEditText = ((HWPBaseViewerActivity) getContext()).mFindEditText;
            if (mFindEditText != null) {
                mFindEditText.clearFocus();
            }

            // The detector's distances already point in scroll-offset direction, so they go to
            // doScroll as given.
            doScroll((int) distanceX, (int) distanceY);
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            boolean handled = false;
            if (mOnSingleTapListener != null) {
                handled = mOnSingleTapListener.onSingleTab(e);
            }
            mIsFlingStopped = false;
            return handled;
        }
    }

    public class ScaleDetectorListener implements ScaleGestureDetector.OnScaleGestureListener {
        private ScaleDetectorListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each onScale call applies the detector's factor since the last event, so the scale
            // builds up step by step during the pinch.
            mIsOnScale = true;
            doZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            invalidate();
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mIsOnScale = true;
            if (Constants.DEBUG) {
                Log.d(TAG, "onScaleBegin");
            }
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            mIsOnScale = false;
            if (Constants.DEBUG) {
                Log.d(TAG, "onScaleEnd");
            }
            // On scale end the detector's current factor and focus are passed to doZoom once more,
            // with a toast.
            doZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
            invalidate();
        }
    }

}
