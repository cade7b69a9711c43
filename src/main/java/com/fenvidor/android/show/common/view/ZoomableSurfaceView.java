/*
 * Runs a SurfaceView whose zoom state (base, current, min and max scale) is shared with a
 * background ZoomThread and two task runnables, all handed this view. The surface callbacks create
 * and start that thread when the surface appears, wake it on a size change, and stop and join it
 * on destruction. Coordination goes through one static lock: resume and pause flip the thread's
 * active flag, set drawState to 1 and call notifyAll so anything waiting on the lock wakes to
 * re-check. Scroll queries go to a FlowViewScroller found lazily in the hosting ShowActivity, and
 * the drawing and scaling hooks are empty for subclasses.
 */
package com.fenvidor.android.show.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.fenvidor.android.common.widget.event.WidgetEventListener;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.common.R;

public class ZoomableSurfaceView
  extends SurfaceView
  implements SurfaceHolder.Callback, WidgetEventListener, ZoomCallback
{
  /**
   * Static, so every instance shares it and a notifyAll from one view also wakes waiters belonging
   * to other views.
   */
  private static Object lock = new Object();
  public float baseScale = -1.0F;
  public float currentScale = -1.0F;
  public float minScale = -1.0F;
  public float maxScale = 5.0F;
  private boolean running = true;
  private int drawState = 1;
  public ShowActivity activity;
  private SurfaceHolder holder;
  public boolean needsRedraw = false;
  private FlowViewScroller flowScroller;
  private Runnable scrollTask = new ScrollTask(this);
  private Runnable zoomTask = new ZoomTask(this);
  private boolean enabled = true;
  private int touchMode = 0;
  private float velocity = 0.0F;
  private long lastTime = -1L;
  public int mode;
  private ZoomThread zoomThread;
  
  public ZoomableSurfaceView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ZoomableSurfaceView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // The hosting context must be a ShowActivity, or this cast throws ClassCastException during
    // inflation.
    this.activity = ((ShowActivity)getContext());
    this.holder = getHolder();
    // Registering here lets the surface lifecycle callbacks below start and stop the zoom thread.
    this.holder.addCallback(this);
  }
  
  public final float getCurrentScale()
  {
    return this.currentScale;
  }
  
  @Override
  public void setPosition(int position)
  {
    this.mode = position;
  }
  
  public void setPositioning() {}
  
  public void drawContent(Canvas canvas, boolean flag) {}
  
  public void setScale(float scale) {}
  
  public float clampScale(float scale)
  {
    // The scale is clamped into [minScale, maxScale]; with the defaults -1 and 5, an input of 7
    // becomes 5 and is stored as currentScale.
    scale = Math.max(this.minScale, Math.min(scale, this.maxScale));
    if (scale != this.currentScale) {
      this.currentScale = scale;
    }
    return scale;
  }
  
  @Override
  public void requestRedraw()
  {
    this.needsRedraw = true;
  }
  
  @Override
  public void cancelRedraw(int first, int second)
  {
    this.needsRedraw = false;
  }
  
  public final FlowViewScroller getFlowScroller()
  {
    if (this.flowScroller == null) {
      // The lookup is cached only once it succeeds; while the id is absent this stays null and the
      // search repeats on every call.
      this.flowScroller = ((FlowViewScroller)this.activity.findViewById(R.id.show_ui_flow_scroller));
    }
    return this.flowScroller;
  }
  
  public final boolean isScrollFinished()
  {
    DefaultShowScroller scroller = getFlowScroller();
    if (scroller == null) {
      // With no scroller found, scrolling is reported as not finished.
      return false;
    }
    if (scroller.scroller.isFinished()) {
      return true;
    }
    return false;
  }
  
  public final boolean isScrollByKey()
  {
    DefaultShowScroller scroller = getFlowScroller();
    if (scroller == null) {
      return false;
    }
    if (scroller.scrollByKey) {
      return true;
    }
    return false;
  }
  
  public final float getFitScale()
  {
    return this.baseScale;
  }
  
  @Override
  public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
  {
    // A size or format change wakes the thread in the active state so it can pick up the new
    // surface.
    resumeZoomThread();
  }
  
  @Override
  public void surfaceCreated(SurfaceHolder surfaceHolder)
  {
    if (this.zoomThread == null) {
      this.zoomThread = new ZoomThread(this);
    }
    this.running = true;
    // A Java thread cannot be restarted, which is why surfaceDestroyed clears zoomThread so the
    // next creation builds a fresh one.
    this.zoomThread.start();
  }
  
  @Override
  public void surfaceDestroyed(SurfaceHolder surfaceHolder)
  {
    // The running flag is cleared before the notify so a woken thread sees it and can leave its
    // loop, letting the join below return.
    this.running = false;
    synchronized (lock)
    {
      lock.notifyAll();
    }
    ZoomThread thread = this.zoomThread;
    if (thread != null) {
      boolean interrupted = false;
      // The join is retried until it succeeds, so the surface is not released while the thread may
      // still use it; any interrupt is remembered and restored afterwards.
      while (true) {
        try {
          thread.join();
          break;
        } catch (InterruptedException e) {
          interrupted = true;
        }
      }
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
    this.zoomThread = null;
  }
  
  public final void resumeZoomThread()
  {
    ZoomThread thread = this.zoomThread;
    if (thread == null) {
      return;
    }
    thread.active = true;
    this.drawState = 1;
    synchronized (lock)
    {
      lock.notifyAll();
      return;
    }
  }
  
  public final void pauseZoomThread()
  {
    ZoomThread thread = this.zoomThread;
    if (thread == null) {
      return;
    }
    thread.active = false;
    this.drawState = 1;
    synchronized (lock)
    {
      lock.notifyAll();
      return;
    }
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Measuring is routed through setScale with the current scale, so it is up to subclasses to
    // size the view from it.
    setScale(this.currentScale);
  }
  
  @Override
  public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {}
  
  public void setScrollByKey(boolean scrollByKey)
  {
    DefaultShowScroller scroller = getFlowScroller();
    if (scroller == null) {
      return;
    }
    scroller.setScrollByKey(scrollByKey);
  }
  
  // Accessors used by the drawing thread and the scheduled tasks.
  public static int resetState(ZoomableSurfaceView zoomableSurfaceView, int state)
  {
    // Sets drawState back to 0 after resume or pause set it to 1.
    zoomableSurfaceView.drawState = 0;
    return 0;
  }
  
  public static SurfaceHolder getSurfaceHolder(ZoomableSurfaceView zoomableSurfaceView)
  {
    return zoomableSurfaceView.holder;
  }
  
  public static boolean isRunning(ZoomableSurfaceView zoomableSurfaceView)
  {
    return zoomableSurfaceView.running;
  }
  
  public static Object getLock()
  {
    return lock;
  }
  
  public static int getDrawState(ZoomableSurfaceView zoomableSurfaceView)
  {
    return zoomableSurfaceView.drawState;
  }
  
  public static Runnable getScrollTask(ZoomableSurfaceView zoomableSurfaceView)
  {
    return zoomableSurfaceView.scrollTask;
  }
  
  public static Runnable getZoomTask(ZoomableSurfaceView zoomableSurfaceView)
  {
    return zoomableSurfaceView.zoomTask;
  }
}
