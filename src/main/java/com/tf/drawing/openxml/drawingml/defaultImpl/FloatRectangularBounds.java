/*
 * Keeps bounds in double precision inside a RectBounds and exposes them through the
 * RectangularBounds interface. The int and double setters both rebuild the whole rectangle with
 * one coordinate changed. The int getters and the getBounds variants truncate to integers.
 * Equality and cloning go through the wrapped rectangle alone.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

import app.base.core.IntRect;
import app.base.core.RectBounds;
import app.base.core.Transform;

import com.tf.drawing.IShape;
import com.tf.drawing.RectangularBounds;

public class FloatRectangularBounds extends RectangularBounds{

    /**
     * Both constructors create it as a RectBounds, and every getter and setter reads or writes
     * through it.
     */
    public Transform rect;

	
	
  /*----------------------------------------------------------------------*\
                              Properties
  \*----------------------------------------------------------------------*/ 
  public final void setX(double x) { rect.setRect(x, rect.getY(), rect.getWidth(), rect.getHeight()); }
  /**
   * The int overloads widen to double and rebuild the rectangle the same way as the double ones.
   */
  @Override
  public final void setX(int x) { rect.setRect(x, rect.getY(), rect.getWidth(), rect.getHeight()); }
  public final void setY(double y) { rect.setRect(rect.getX(), y, rect.getWidth(), rect.getHeight()); }
  @Override
  public final void setY(int y) { rect.setRect(rect.getX(), y, rect.getWidth(), rect.getHeight()); }
  public final void setWidth(double width) {rect.setRect(rect.getX(), rect.getY(), width, rect.getHeight()); }
  @Override
  public final void setWidth(int width) { rect.setRect(rect.getX(), rect.getY(), width, rect.getHeight()); }
  public final void setHeight(double height) { rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), height); }
  @Override
  public final void setHeight(int height) { rect.setRect(rect.getX(), rect.getY(), rect.getWidth(), height); }

  
	/** 
	 * @param bounds
	 */
	public FloatRectangularBounds(Transform bounds) {
		rect = new RectBounds();
		// Fills a fresh RectBounds from the given transform, so this instance never holds the
		// caller's object itself.
		rect.set(bounds);
	}
  
	public FloatRectangularBounds() {
		rect = new RectBounds();
	}

	@Override
	public final IntRect getBounds() {
		return rect.toIntRect();
	}

	@Override
	public final IntRect getBounds(IShape shape) {
		return rect.toIntRect();
	}

	@Override
	public final IntRect getRectBounds() {
		return rect.toIntRect();
	}

	@Override
	public final int getIntX() {
		// The cast truncates toward zero: an x of 2.7 gives 2 and -2.7 gives -2; the other int
		// getters behave the same.
		return (int)rect.getX();
	}

    @Override
	public final int getIntY() {
		return (int)rect.getY();
	}
    
	@Override
	public final int getIntWidth() {
		return (int)rect.getWidth();
	}
	
	@Override
	public final int getIntHeight() {
		return (int)rect.getHeight();
	}

	/**
	 * @return the rect
	 */
	public final Transform getRect() {
		// Returns the live rectangle, so changes made through it alter these bounds.
		return rect;
	}

	/**
	 * @return the x
	 */
	public final double getX() {
		return rect.getX();
	}

	/**
	 * @return the y
	 */
	public final double getY() {
		return rect.getY();
	}

	/**
	 * @return the width
	 */
	public final double getWidth() {
		return rect.getWidth();
	}

	/**
	 * @return the height
	 */
	public final double getHeight() {
		return rect.getHeight();
	}
	
    @Override	
    public Object clone()
    {
    	// Goes through the copying constructor, so the clone owns its own RectBounds.
    	return new FloatRectangularBounds(rect);
    }

    
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((rect == null) ? 0 : rect.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof FloatRectangularBounds == false)
			return false;
		// Only the wrapped rectangles are compared; any state held by RectangularBounds plays no
		// part.
		return ((FloatRectangularBounds)obj).rect.equals(rect);
	}

	@Override
	public String toString() {
		return "Show logical bounds: " + rect;
	}	
}
