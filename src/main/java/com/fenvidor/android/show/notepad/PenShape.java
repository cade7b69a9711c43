/*
 * A drawable freehand shape built from a traceable path. It is filled, stroked or drawn dashed
 * depending on which colours are set. Drawing calls (moveTo, lineTo, cubicTo) extend the path only
 * while the shape is not frozen, and reset clears both the path and the frozen state. transform
 * rescales the finished path between two rectangles. Parceling writes the bounds, the path text
 * and the style as one string.
 */
package com.fenvidor.android.show.notepad;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import office.common.types.IntRect;

import com.fenvidor.android.scribblepad.TraceablePath;

import java.io.IOException;

public class PenShape extends Drawable implements Parcelable {
    
    /**
     * Shared by every instance for shapes with neither colour set. The dash pattern is 2 pixels on
     * and 4 off.
     */
    private static final Paint dashPaint;
    private static final Xfermode eraseXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    static {
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(0xff000000);
        PathEffect effect = new DashPathEffect(new float[]{2.0f,4.0f}, 0f);
        dashPaint.setPathEffect(effect);
    }

    private final Paint paint;
    public TraceablePath path;
    public Integer fillColor;
    public Integer strokeColor;
    public float strokeWidth;
    
    public float pointX;
    public float pointY;
    
    public boolean hidden = false;
	public boolean showDot;
	private PenShape source = null;
	
	private int[] dashes = null;
	
    private boolean frozen;
    private int flags = 0;
    
	/**
	 * The path is copied from sourceShape only when that shape has a non-empty path, with
	 * strokeWidth passed for both extra copy arguments. Otherwise the new shape starts empty,
	 * using the even-odd fill rule.
	 */
	public PenShape(PenShape sourceShape, Integer fillColor, Integer strokeColor, float strokeWidth) {
        super();
		TraceablePath clone = new TraceablePath();
		clone.setFillType(Path.FillType.EVEN_ODD);
		source = sourceShape;
		TraceablePath sourcePath = (source == null)? null: source.path;
		if(sourcePath != null && !sourcePath.isEmpty()) {
			sourcePath.copyTo(clone, strokeWidth, strokeWidth);
		}
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint = paint;
		path = clone;
		this.fillColor = fillColor;
		this.strokeColor = strokeColor;
		this.strokeWidth = strokeWidth;
		// The copy inherits the source's frozen state, so cloning a frozen shape gives a shape
		// that also ignores further drawing calls.
		frozen = source == null? false: source.frozen;
	}
    
    /**
     * Unfreezes the shape, so later moveTo, lineTo and cubicTo calls extend the path again.
     */
    public final void reset() {
        this.path.reset();
        frozen = false; 
        showDot = false;
    }

    public final void moveTo(float x, float y) {
    	if(!frozen) path.moveTo(x, y);
    }
    
    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
    	if(!frozen) path.cubicTo(x1, y1, x2, y2, x3, y3);
    }
    
    /**
     * Unlike the drawing calls, this runs even when the shape is frozen. A src with zero width or
     * height gives an infinite or NaN scale.
     */
    public final void transform(RectF src, RectF dst) {
		synchronized(this) {
			float dL = dst.left;
			float sL = src.left;
			float dT = dst.top;
			float sT = src.top;
			
			float scaleX = dst.width() / src.width();
			float scaleY = dst.height() / src.height();
			
	    	Matrix mat = new Matrix();
	    	mat.postTranslate(-src.left, -src.top);
	    	mat.postScale(scaleX, scaleY);
	    	// Since sL equals src.left, this translates by exactly dst.left and dst.top. For
	    	// example, with src (0,0,100,50) and dst (10,20,210,120), the point (50,25) becomes
	    	// (110,70).
	    	mat.postTranslate(dL - sL + src.left, dT - sT + src.top);
    		path.transform(mat);
		}
	}

    public final void lineTo(float x, float y) {
    	if(!frozen) path.lineTo(x, y);
    }
    
	@Override
	public void setAlpha(int alpha) {		
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
	
	@Override
	public Object clone() {
		// Copies the path, colours, stroke width and frozen state. hidden, showDot, pointX and
		// pointY keep their defaults.
		return new PenShape(this, fillColor, strokeColor, strokeWidth);
	}


	/**
	 * A single Paint is reused for every pass, so each pass sets its style and colour first. The
	 * fill is drawn before the stroke, so the stroke lies on top.
	 */
	@Override
	public void draw(Canvas canvas) {
		TraceablePath path = this.path;
        Paint paint = this.paint;
		Integer colorFillObject = this.fillColor;
		Integer colorStrokeObject = this.strokeColor;
		if(colorFillObject == null && colorStrokeObject == null) {
	        Paint dashPaint = PenShape.dashPaint;
	        canvas.drawPath(path, dashPaint);
		}
		if(colorFillObject != null) {
	        paint.setStyle(Paint.Style.FILL);
	        paint.setColor(colorFillObject);
	        canvas.drawPath(path, paint);
		}
		if(colorStrokeObject != null) {
	        float strokeWidth = this.strokeWidth;
	        paint.setStyle(Paint.Style.STROKE);
	        paint.setColor(colorStrokeObject);
	        paint.setStrokeWidth(strokeWidth);
	        canvas.drawPath(path, paint);
		}
		if(showDot) {
	        paint.setStyle(Paint.Style.FILL);
		    // The radius is the stroke width, so the dot is twice as wide as the line. It uses
		    // whichever colour the paint last received.
		    canvas.drawCircle(pointX, pointY, strokeWidth, paint);
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		StringBuilder builder = new StringBuilder();
		try {
			// The bounds are truncated to whole numbers. For example, 12.9 is written as 12.
			IntRect rect = path.points.getBounds();
			builder.append((int) rect.getMinX()).append(",");
			builder.append((int) rect.getMinY()).append(",");
			builder.append((int) rect.getMaxX()).append(",");
			builder.append((int) rect.getMaxY()).append(" ");
			path.appendTo(builder);
			// A null colour is written as the text "null".
			builder.append(" ").append(fillColor);
			builder.append(" ").append(strokeColor);
			builder.append(" ").append(strokeWidth);
			dest.writeString(builder.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
