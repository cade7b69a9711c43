/*
 * Provides a plain View counterpart of the zoomable surface: it holds a scale bounded by minScale
 * and maxScale and passes that scale to subclass hooks for measuring and drawing. Changing the
 * scale requests a new layout, so onMeasure runs again and calls onLayoutWithScale with the new
 * value. Small helpers convert scaled coordinates and find the nearest enclosing ZoomScrollView.
 */
package com.fenvidor.android.show.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.fenvidor.android.common.widget.event.WidgetEventListener;
import com.fenvidor.android.show.ShowActivity;

public class ZoomableView
  extends View
  implements WidgetEventListener, ZoomCallback
{
  public float scale = 0.225F;
  public float minScale = 0.225F;
  public float maxScale = 5.0F;
  public int position;
  public ShowActivity activity;
  
  public ZoomableView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ZoomableView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // The hosting context must be a ShowActivity, or this cast throws.
    this.activity = ((ShowActivity)getContext());
  }
  
  @Override
  public void requestRedraw() {}
  
  @Override
  public void setPosition(int position)
  {
    this.position = position;
  }
  
  @Override
  public final void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    drawContent(canvas);
  }
  
  @Override
  public void cancelRedraw(int first, int second) {}
  
  public void setPositioning() {}
  
  public void onLayoutWithScale(int widthMeasureSpec, int heightMeasureSpec, float scale) {}
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // Measuring is delegated to the subclass hook with the current scale.
    onLayoutWithScale(widthMeasureSpec, heightMeasureSpec, this.scale);
  }
  
  @Override
  public void onScrollChanged(int left, int top, int oldLeft, int oldTop) {}
  
  public void drawContent(Canvas canvas) {}
  
  public static int computeOffset(float value, float offset, float factor)
  {
    // The result is value * factor + offset, truncated toward zero; for value 10, offset 3 and
    // factor 0.5 it gives 8.
    return (int)(value * factor + offset);
  }
  
  public final float getScale()
  {
    return this.scale;
  }
  
  public final float setScale(float scale)
  {
    scale = Math.max(this.minScale, Math.min(scale, this.maxScale));
    if (scale != this.scale)
    {
      this.scale = scale;
      // A layout is requested only on a real change, which leads back through onMeasure with the
      // new scale.
      requestLayout();
    }
    return scale;
  }
  
  public final float setMaxScale(float scale)
  {
    // The new maximum is never allowed below minScale; the current scale is not re-clamped here.
    scale = Math.max(this.minScale, scale);
    if (scale != this.maxScale) {
      this.maxScale = scale;
    }
    return scale;
  }
  
  public final float clampCurrentValue(float scale)
  {
    // Despite its name, this sets minScale, clamped to [0, maxScale]; with maxScale 5, an input of
    // 6 makes minScale 5.
    scale = Math.max(0.0F, Math.min(scale, this.maxScale));
    if (scale != this.minScale) {
      this.minScale = scale;
    }
    return scale;
  }
  
  public final ZoomScrollView findScrollParent()
  {
    ViewParent parent;
    // The walk goes outward through the ancestors and returns the nearest ZoomScrollView, or null
    // at the root.
    for (parent = getParent(); parent != null; parent = parent.getParent()) {
      if ((parent instanceof ZoomScrollView)) {
        return (ZoomScrollView)parent;
      }
    }
    return null;
  }
}
