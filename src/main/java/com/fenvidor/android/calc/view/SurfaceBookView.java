/*
 * Hosts a BookView on a SurfaceView and passes property change events from the calling thread to a
 * separate RenderThread. propertyChange adds a pooled copy of each event to pendingEvents under
 * lock and wakes any waiter. waitForEvents blocks on the same lock until something is queued, and
 * processPendingEvents drains the queue, merges it and applies it to the BookView, then relays out
 * once if any event affects layout. Surface callbacks pause, resume and size the thread and the
 * view. Static accessors expose touch state, frame-rate counting and the runnable list.
 */
package com.fenvidor.android.calc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.common.util.ScreenPoint;

import com.tf.base.DebugLog;
import com.tf.base.TFLog;
import com.tf.cvcalc.doc.Workbook;
import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.CalcViewerActivity$10;
import com.fenvidor.android.calcchart.util.CVMutableEvent;
import com.fenvidor.android.common.util.FrameUtils;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Surface that hosts a BookView and queues the property change events for it.
 */
public class SurfaceBookView extends SurfaceView implements SurfaceHolder.Callback, PropertyChangeListener {
    /**
     * Each constructor sets the same starting state before init. pendingEvents is a synchronized
     * list because propertyChange adds to it under lock while processPendingEvents removes from it
     * without the lock. frameStartTime stays -1 until resetFpsCounter runs.
     */
    public SurfaceBookView(Context context) {
        super(context);
        this.renderThread = null;
        this.bookView = null;
        this.frameReady = false;
        this.deferEvents = false;
        this.pendingEvents = Collections.synchronizedList(new LinkedList<>());
        this.processingQueue = new LinkedList<>();
        this.lock = new Object();
        this.pivotZooming = false;
        this.pendingRunnables = new ArrayList<>();
        this.touchDown = false;
        this.touchActive = false;
        this.frameCount = 0;
        this.elapsedSeconds = 0;
        this.frameStartTime = -1;
        init();
    }

    public SurfaceBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.renderThread = null;
        this.bookView = null;
        this.frameReady = false;
        this.deferEvents = false;
        this.pendingEvents = Collections.synchronizedList(new LinkedList<>());
        this.processingQueue = new LinkedList<>();
        this.lock = new Object();
        this.pivotZooming = false;
        this.pendingRunnables = new ArrayList<>();
        this.touchDown = false;
        this.touchActive = false;
        this.frameCount = 0;
        this.elapsedSeconds = 0;
        this.frameStartTime = -1;
        init();
    }

    public SurfaceBookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.renderThread = null;
        this.bookView = null;
        this.frameReady = false;
        this.deferEvents = false;
        this.pendingEvents = Collections.synchronizedList(new LinkedList<>());
        this.processingQueue = new LinkedList<>();
        this.lock = new Object();
        this.pivotZooming = false;
        this.pendingRunnables = new ArrayList<>();
        this.touchDown = false;
        this.touchActive = false;
        this.frameCount = 0;
        this.elapsedSeconds = 0;
        this.frameStartTime = -1;
        init();
    }

    /**
     * The thread starts running but paused, and surfaceCreated unpauses it once a surface exists.
     */
    private void init() {
        setWillNotDraw(false);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.bookView = new BookView(this.getContext());
        this.firstDraw = true;
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        this.renderThread = new RenderThread(this, holder);
        this.renderThread.setRunning(true);
        this.renderThread.setPaused(true);
        this.renderThread.start();
    }

    /**
     * Starts a new frame-rate sample window from the current time.
     */
    private void resetFpsCounter() {
        this.frameCount = 0;
        this.elapsedSeconds = 0;
        this.frameStartTime = System.currentTimeMillis();
    }

    public final BookView getBookView() {
        return this.bookView;
    }

    public final void drawBook(Canvas canvas) {
        // The book is drawn only when one is loaded with at least one sheet, but the first-frame
        // steps and frameReady run either way.
        if (this.firstDraw) {
            // The first frame raises the drawing thread to the highest priority. It then posts the
            // activity's runnable and raises the UI thread too.
            Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
        }

        Workbook book = this.bookView.book;
        if (book != null && book.getSheetCount() > 0) {
            this.bookView.draw(canvas);
        }

        FrameUtils.afterFrame(this.getContext(), 100);

        if (this.firstDraw) {
            this.firstDraw = false;
            CalcViewerActivity contextCalcViewerActivty = (CalcViewerActivity) this.getContext();
            contextCalcViewerActivty.getHandler().post(new CalcViewerActivity$10(contextCalcViewerActivty));
            contextCalcViewerActivty = (CalcViewerActivity) this.getContext();
            contextCalcViewerActivty.getUiThread().setPriority(Thread.MAX_PRIORITY);
        }

        // frameReady stays true until surfaceChanged clears it.
        if (!this.frameReady) {
            this.frameReady = true;
        }
    }

    /**
     * Stops the render thread.
     */
    public final void stopRenderThread() {
        boolean running = true;

        // Clearing the running flag and then notifying wakes a thread blocked in waitForEvents so
        // it can see the flag. join is retried until it succeeds, and each interrupt is only
        // logged.
        this.renderThread.setRunning(false);

        synchronized (this.lock) {
            this.lock.notifyAll();
        }
        while (running) {
            try {
                this.renderThread.join();
                running = false;
            } catch (InterruptedException e) {
                TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
            }
        }
    }

    /**
     * This processes the pending events that have happened since the last time it was called.
     */
    public final boolean processPendingEvents() {
        // Pass one drains pendingEvents, keeping only the last pivot-zoom event and summing every
        // movedBy while the layout is not animating. For example, moves of (5,0), (3,2) and (-1,1)
        // become one event carrying (7,3), written into the last event's ScreenPoint. Other events
        // keep their arrival order, followed by the pivot event and then the merged move.
        PropertyChangeEvent pivotZoomEvent = null;
        PropertyChangeEvent movedByEvent = null;

        int movedByX = 0;
        int movedByY = 0;

        // Keep only the last pivot zoom event and merge all movedBy events into one
        while (this.pendingEvents.size() > 0) {
            PropertyChangeEvent propertyChangeEvent = (PropertyChangeEvent) this.pendingEvents.remove(0);
            String eventPropertyName = propertyChangeEvent.getPropertyName();
            if (eventPropertyName == "pivotZoomAdjusting") {
                pivotZoomEvent = propertyChangeEvent;
            } else if (eventPropertyName == "pivotZoomAdjusted") {
                pivotZoomEvent = propertyChangeEvent;
            } else if (eventPropertyName == "movedBy" && !this.bookView.sheetLayout.isAnimating()) {
                ScreenPoint screenpoint = (ScreenPoint) propertyChangeEvent.getNewValue();
                movedByX += screenpoint.x;
                movedByY += screenpoint.y;
                movedByEvent = propertyChangeEvent;
            } else {
                this.processingQueue.add(propertyChangeEvent);
            }
        }
        if (pivotZoomEvent != null) {
            this.processingQueue.add(pivotZoomEvent);
        }
        if (movedByEvent != null) {
            ScreenPoint screenpoint = (ScreenPoint) movedByEvent.getNewValue();
            screenpoint.x = movedByX;
            screenpoint.y = movedByY;
            this.processingQueue.add(movedByEvent);
        }

        boolean invalidate = false;
        Queue<Object> eventQueue = this.processingQueue;
        while (eventQueue.size() > 0) {
            PropertyChangeEvent propertyChangeEvent = (PropertyChangeEvent) eventQueue.remove();
            String eventPropertyName = propertyChangeEvent.getPropertyName();

            // paintAndRun runnables are collected in pendingRunnables and still passed on to the
            // book view.
            if (eventPropertyName == "paintAndRun") {
                Object obj = propertyChangeEvent.getNewValue();
                this.pendingRunnables.add((Runnable) obj);
            }
            try {
                String propertyName = propertyChangeEvent.getPropertyName();
                // Zoom events are skipped during a pivot zoom or when the zoom does not change
                if (!(propertyName == "zoom" && (this.pivotZooming
                        || this.bookView.sheetLayout.zoom == ((Float) propertyChangeEvent.getNewValue()).floatValue()))) {
                    // Skipped zoom events reach neither the book view nor recycle. For example,
                    // zoom 1.5 while the layout is already at 1.5 is dropped.
                    this.bookView.propertyChange(propertyChangeEvent);
                    // pivotZooming stays true from pivotZoomStarted until pivotZoomAdjusted, so
                    // zoom events in between are ignored.
                    if (propertyName == "pivotZoomStarted") {
                        this.pivotZooming = true;
                    } else if (propertyName == "pivotZoomAdjusted") {
                        this.pivotZooming = false;
                    } else if (propertyName == "flingFinished") {
                        this.bookView.invalidate();
                    }

                    // Pooled events are recycled only after the book view has handled them.
                    if (propertyChangeEvent instanceof CVMutableEvent) {
                        ((CVMutableEvent) propertyChangeEvent).recycle();
                    }
                }
            } catch (NullPointerException npe) {
                TFLog.warn(TFLog.Category.CALC, npe.getMessage(), npe);
            }

            // Any layout-affecting event sets the flag, so a single relayout follows the loop
            // however many such events arrived.
            if (eventPropertyName == "movedBy" || eventPropertyName == "x" || eventPropertyName == "y"
                    || eventPropertyName == "zoom" || eventPropertyName == "sheetFrozen"
                    || eventPropertyName == "activeSheet" || eventPropertyName == "sheetListModified"
                    || eventPropertyName == "cellContent" || eventPropertyName == "viewCurrentSheetRightToLeft"
                    || eventPropertyName == "pivotZoomAdjusting" || eventPropertyName == "pivotZoomAdjusted"
                    || eventPropertyName == "autofilterConditionChanged") {
                invalidate = true;
            }
            // Breaking leaves the remaining events in processingQueue for the next call. A movedBy
            // during animation was queued unmerged, so one such move is applied per call.
            if (propertyChangeEvent.getPropertyName() == "movedBy" && this.bookView.sheetLayout.isAnimating()
                    || propertyChangeEvent.getPropertyName() == "cheeeeeezzzzze") {
                break;
            }
        }

        if (invalidate) {
            try {
                this.bookView.relayout();
            } catch (NullPointerException e3) {
                TFLog.warn(TFLog.Category.CALC, e3.getMessage(), e3);
            }
        }

        // Returns true whatever was processed.
        return true;
    }

    public final void waitForEvents() {
        // The emptiness check happens under the lock used for adding and notifying, so a notify
        // cannot slip in between the check and the wait. The method returns after any wakeup,
        // including those from stopRenderThread and surfaceCreated, even if nothing is queued.
        synchronized (this.lock) {
            if (this.pendingEvents.isEmpty()) {
                try {
                    this.lock.wait();
                } catch (InterruptedException e) {
                    TFLog.error(TFLog.Category.CALC, e.getMessage(), e);
                }
            }
        }
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return this.bookView.onGenericMotionEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // touchDown stays set until clearTouchDown; touchActive enables logFrameRate.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchDown = true;
            this.touchActive = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.touchActive = false;
        }

        // Every touch event goes to the book view, and its result is returned.
        return this.bookView.dispatchTouchEvent(event);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The event with this name set to TRUE switches to direct delivery, and any other value
        // switches back to queuing. The toggle event itself is handled in the new mode.
        if (evt.getPropertyName() == "cheeeeeezzzzze") {
            this.deferEvents = evt.getNewValue() == Boolean.TRUE;
        }

        // In direct mode the original event reaches the book view on the caller's thread.
        // Otherwise a pooled copy is queued and the waiter is woken.
        if (this.deferEvents) {
            this.bookView.propertyChange(evt);
        } else {
            synchronized (this.lock) {
                this.pendingEvents.add(CVMutableEvent.obtain(evt.getSource(), evt.getPropertyName(), evt.getOldValue(), evt.getNewValue()));
                this.lock.notifyAll();
            }
        }
    }

    /** Ends the render thread; the view draws no more. */
    public final void release() {
        stopRenderThread();
    }

    /**
     * Sets the Java priority of the render thread.
     */
    public void setThreadPriority(int priority) {
        this.renderThread.setPriority(priority);
    }

    /**
     * This is called immediately after any structural changes (format or size) have been made to the surface.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.trace("SurfaceBookView.surfaceChanged()");
        // The BookView is measured and laid out at exactly the new surface size, and then a zero
        // move is forwarded to it.
        this.frameReady = false;
        this.bookView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        this.bookView.layout(0, 0, width, height);
        this.bookView.forwardEvent(CVMutableEvent.obtain(this, "movedBy", null, new ScreenPoint(0, 0)));
    }

    /**
     * This is called immediately after the surface is first created.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.trace("SurfaceBookView.surfaceCreated()");
        // The thread is unpaused only while it is alive, and the notify wakes it if it is blocked
        // in waitForEvents.
        if (this.renderThread.isAlive()) {
            this.renderThread.setPaused(false);
            synchronized (this.lock) {
                this.lock.notifyAll();
            }
        }
    }

    /**
     * This is called immediately before a surface is being destroyed.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Pausing leaves the thread running, so surfaceCreated can resume it.
        this.renderThread.setPaused(true);
    }

    /**
     * Runnables queued by "paintAndRun" events.
     */
    private ArrayList<Runnable> pendingRunnables;

    private int frameCount;

    private float elapsedSeconds;

    private long frameStartTime;

    public RenderThread renderThread;

    public BookView bookView;

    /**
     * Set by drawBook and cleared by surfaceChanged.
     */
    private boolean frameReady;

    private boolean firstDraw;

    /**
     * When true, propertyChange hands events straight to the book view instead of queuing them.
     */
    private boolean deferEvents;

    /**
     * Events queued by propertyChange and drained by processPendingEvents.
     */
    private List<Object> pendingEvents;

    /**
     * Reused between calls of processPendingEvents and may keep events left over after a break.
     */
    private Queue<Object> processingQueue;

    /**
     * Guards adding to pendingEvents and is the monitor that waitForEvents, propertyChange,
     * surfaceCreated and stopRenderThread wait on or notify.
     */
    public Object lock;

    public boolean pivotZooming;

    /**
     * Replaces the runnable list and returns the new list.
     */
    public static ArrayList setPendingRunnables(SurfaceBookView sbv, ArrayList pendingRunnables) {
        sbv.pendingRunnables = pendingRunnables;
        return pendingRunnables;
    }

    public static boolean isTouchDown(SurfaceBookView svb) {
        return svb.touchDown;
    }

    /**
     * Ignores its value argument, always clears touchDown and returns false.
     */
    public static boolean clearTouchDown(SurfaceBookView svb, boolean value) {
        svb.touchDown = false;
        return false;
    }

    public static void restartFpsCounter(SurfaceBookView svb) {
        svb.resetFpsCounter();
    }

    public static ArrayList getPendingRunnables(SurfaceBookView svb) {
        return svb.pendingRunnables;
    }

    /**
     * Counts frames only while a touch is active. Each call adds the seconds since the last frame,
     * and once 0.5 s build up it logs frames per second and starts over. At 16 ms per frame, 32
     * calls give 0.512 s, so the log shows 32 / 0.512 = 62.5.
     */
    public static void logFrameRate(SurfaceBookView svb) {
        if(svb.touchActive) {
            long currentFrame = System.currentTimeMillis();
            float frameDiff = ((float)(currentFrame - svb.frameStartTime)) * 0.001F;
            ++svb.frameCount;
            svb.elapsedSeconds += frameDiff;
            if(svb.elapsedSeconds >= 500 * 0.001F) {
                TFLog.debug(TFLog.Category.CALC, "FPS :\t" + (float)svb.frameCount / svb.elapsedSeconds);
                svb.resetFpsCounter();
            } else {
                svb.frameStartTime = currentFrame;
            }
        }
    }

    /**
     * Set on ACTION_DOWN and cleared only by clearTouchDown, never by ACTION_UP.
     */
    private boolean touchDown;

    private boolean touchActive;
}
