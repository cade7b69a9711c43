/*
 * Keeps one white ARGB bitmap the size of the surface, makes a new one whenever the size changes,
 * and copies it to the screen on each draw request unless drawing is locked. When a usable size
 * arrives, it calls the open-document listener once, before the size listeners, so the document
 * opens with a bitmap already in place. Touches go to the gesture detector first, and keys go to
 * the key listener before the IME. Anything they do not consume falls back to the SurfaceView
 * defaults. Its own message handler redraws on any message.
 */
package com.privenex.office.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.privenex.office.gesture.UxGestureDetector;
import com.sysafen.officemanager.actioncontrol.customwidget.OnKeyPreImeListener;

import java.util.ArrayList;

/**
 * The document surface: it shows the engine's current page image, hands its touches to the gesture
 * detector, tells its listeners when it changes size, and asks its screen to open the document once
 * it first has a size.
 */
public class UxSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnSurfaceChangedListener {
        void onSurfaceChanged(boolean isLandscape, int width, int height);
    }

    public interface OpenDocumentListener {
        void onReadyToOpenDocument();
    }

    /**
     * setOnSurfaceChangedListener skips duplicate listeners, and each dispatch walks a copy of the
     * list, so a listener may remove itself while it is being called.
     */
    private final ArrayList<OnSurfaceChangedListener> mSurfaceChangedListeners = new ArrayList<>();
    private OpenDocumentListener mOpenDocumentListener;
    private OnKeyPreImeListener mKeyPreImeListener;
    private UxGestureDetector mGestureDetector;
    private EvObjectProc mObjectHandler;
    private UxPageInfo mPageInfo;
    private Bitmap mBitmap;
    private int mDocExtensionType;
    /**
     * While this is true, drawAllContents does nothing, and releaseDrawing clears it and redraws
     * at once.
     */
    private boolean mDrawingLocked;
    /**
     * UxPageInfo reads this flag and shows no page or zoom toast while it is false.
     */
    private boolean mIndicatorsShown = true;

    public UxSurfaceView(Context context) {
        this(context, null);
    }

    public UxSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A zero size is ignored: no bitmap is made and no listener is called.
        if (width <= 0 || height <= 0)
            return;
        // A change to the same size keeps the bitmap and its content. A new size gives a blank
        // white bitmap, so rotating from 1080×1920 to 1920×1080 throws the old image away.
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            mBitmap.eraseColor(Color.WHITE);
        }
        if (mOpenDocumentListener != null) {
            // The field is cleared before the call, so the listener runs only once, even if
            // opening the document leads back here.
            OpenDocumentListener listener = mOpenDocumentListener;
            mOpenDocumentListener = null;
            listener.onReadyToOpenDocument();
        }
        for (OnSurfaceChangedListener listener : new ArrayList<>(mSurfaceChangedListeners))
            listener.onSurfaceChanged(width > height, width, height);
        drawAllContents();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Draws the current page image on the surface, unless drawing is locked. */
    public void drawAllContents() {
        if (mDrawingLocked || mBitmap == null)
            return;
        SurfaceHolder holder = getHolder();
        // lockCanvas is tried only on a valid surface, and it may still return null, in which case
        // the draw is skipped.
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null)
            return;
        canvas.drawBitmap(mBitmap, 0, 0, null);
        // Every successful lockCanvas needs this matching unlock, or the surface cannot be locked
        // again.
        holder.unlockCanvasAndPost(canvas);
    }

    public Bitmap getCurrentBitmap() {
        return mBitmap;
    }

    public void lockDrawing() {
        mDrawingLocked = true;
    }

    public void releaseDrawing() {
        mDrawingLocked = false;
        drawAllContents();
    }

    public void showIndicators() {
        mIndicatorsShown = true;
    }

    public void hideIndicators() {
        mIndicatorsShown = false;
        // Also cancels a toast that is already showing, not just later ones.
        if (mPageInfo != null)
            mPageInfo.killPageInfoTimer();
    }

    public boolean isIndicatorsShown() {
        return mIndicatorsShown;
    }

    public void updateCaretPos() {
        drawAllContents();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch the detector consumes stops here. Any other touch gets the view's default click
        // and long-press handling.
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event))
            return true;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (mKeyPreImeListener != null && mKeyPreImeListener.onKeyPreIme(keyCode, event))
            return true;
        return super.onKeyPreIme(keyCode, event);
    }

    /** A right click opens the surface's context menu at that point. */
    public void onMouseRightButtonClick(float x, float y, MotionEvent event) {
        showContextMenu(x, y);
    }

    /** The engine's header and footer edit state: 0, as the stand-in engine edits neither. */
    public int getHedaerFooterEditMode() {
        return 0;
    }

    public void setGestureHandler(UxGestureDetector detector) {
        mGestureDetector = detector;
    }

    public UxGestureDetector getGestureDetector() {
        return mGestureDetector;
    }

    public void setObjectHandler(EvObjectProc objectHandler) {
        mObjectHandler = objectHandler;
    }

    public void setPageInfo(UxPageInfo pageInfo) {
        mPageInfo = pageInfo;
    }

    public void setDocExtensionType(int docExtensionType) {
        mDocExtensionType = docExtensionType;
    }

    public void setOnSurfaceChangedListener(OnSurfaceChangedListener listener) {
        if (!mSurfaceChangedListeners.contains(listener))
            mSurfaceChangedListeners.add(listener);
    }

    public void removeOnSurfaceChangedListener(OnSurfaceChangedListener listener) {
        mSurfaceChangedListeners.remove(listener);
    }

    public void setOpenDocumentListener(OpenDocumentListener listener) {
        mOpenDocumentListener = listener;
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener listener) {
        mKeyPreImeListener = listener;
    }

    /** The screen's requests to the surface: each draws the page again (-293 after a locale change). */
    public final android.os.Handler mHandler = new android.os.Handler(android.os.Looper.getMainLooper()) {
        // The handler runs on the main looper, so every message, whatever its what, redraws on the
        // UI thread.
        @Override
        public void handleMessage(android.os.Message msg) {
            drawAllContents();
        }
    };
    /** A cell edit starts: a long press in progress no longer fires. */
    public void cancelPerformLongClick() {
        cancelLongPress();
    }
}
