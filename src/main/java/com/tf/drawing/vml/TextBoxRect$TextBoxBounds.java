/*
 * Holds one text box rectangle as four Argument expressions for its left, top, right and bottom
 * edges, each evaluated against a shape and a reference rectangle and rounded to a whole number.
 */
package com.tf.drawing.vml;

import office.common.types.IntRect;

import com.tf.drawing.Argument;
import com.tf.drawing.IShape;

import java.io.Serializable;

/**
 * TextBox bound. This class has a bounds of Textbox. Each x y positions are expression. So the elements in this class can be represented as
 * rectangle.
 */
public class TextBoxRect$TextBoxBounds implements Serializable
{
	public Argument x1;
	public Argument y1;
	public Argument x2;
	public Argument y2;
	
	public TextBoxRect$TextBoxBounds(Argument x1, Argument y1, Argument x2, Argument y2)
	{
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
	
	/**
	 * Evaluates all four edges and normalizes them, so swapped edges still give a non-negative
	 * size: left 80 and right 20 yield x 20 and width 60.
	 */
	public final IntRect toRectangle(IShape shape, IntRect rect)
	{
		final int left = getLeft(shape, rect);
		final int top = getTop(shape, rect);
		final int right = getRight(shape, rect);
		final int bottom = getBottom(shape, rect);
		
		return new IntRect(Math.min(left, right), Math.min(top, bottom), Math.abs(right - left), Math.abs(bottom - top));
	}
	
	public final int getBottom(IShape shape, IntRect rect)
	{
		return (int)Math.round(y2.evaluate(shape, false, rect));
	}
	
	public final int getRight(IShape shape, IntRect rect)
	{
		return (int)Math.round(x2.evaluate(shape, true, rect));
	}
	
	public final int getTop(IShape shape, IntRect rect)
	{
		return (int)Math.round(y1.evaluate(shape, false, rect));
	}
	
	public final int getLeft(IShape shape, IntRect rect)
	{
		// The boolean passed to evaluate is true for the x edges and false for the y edges.
		return (int)Math.round(x1.evaluate(shape, true, rect));
	}
}
