/*
 * Works out the rectangle in which a shape's text is placed. A bounds string of edge expressions
 * is split into groups of four. resolveBounds picks one group by how many there are and by the
 * text anchor; for three or six groups it uses the position of the shape's single adjust handle
 * and interpolates between neighbouring groups. computeTextRect and computeTextRectWithFlip turn
 * the reference rectangle for vertical text, map the chosen box through the shape's coordinate
 * space and then apply a rotation or flip transform. Shapes that are not AutoShape ignore the
 * stored bounds and use their coordinate space extent instead.
 */
package com.tf.drawing.vml;

import shared.awt.graphics.AffineTransform;
import shared.awt.graphics.Rectangle;
import shared.awt.graphics.Rectangle2D;

import com.tf.drawing.AdjustHandle;
import com.tf.drawing.Argument;
import com.tf.drawing.Argument$Height;
import com.tf.drawing.Argument$Width;
import com.tf.drawing.AutoShape;
import com.tf.drawing.CoordinateSpace;
import com.tf.drawing.GroupShape;
import com.tf.drawing.IBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.Range;
import com.tf.drawing.RectBounds;
import com.tf.drawing.TextFormat;
import com.tf.drawing.util.ShapeTransforms;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * TextBox rectangle. This has a rectangle bounds which is used for rendering text of AutoShape.
 */
public class TextBoxRect implements Serializable
{
	/**
	 * Set by the bounds constructors; the no-argument constructor leaves it null, so it has to be
	 * assigned before resolveBounds runs for an AutoShape.
	 */
	public TextBoxRect$TextBoxBounds[] textBoxBounds;
	/**
	 * Bounds covering the whole shape.
	 */
	private final static TextBoxRect$TextBoxBounds defaultBounds = new TextBoxRect$TextBoxBounds(new Argument(0),
			new Argument(0), new Argument$Width(), new Argument$Height());
	/** Default TextBoxRect. */
	public static final TextBoxRect DEFAULT = new TextBoxRect(new TextBoxRect$TextBoxBounds[]
	{ defaultBounds });
	
	public TextBoxRect()
	{
	}
	
	public TextBoxRect(String bounds)
	{
		this(parseBounds(bounds));
	}
	
	private TextBoxRect(TextBoxRect$TextBoxBounds[] bounds)
	{
		this.textBoxBounds = bounds;
	}
	
	/**
	 * Moves each edge linearly from start to end by ratio, rounding each step separately: start
	 * left 100, end left 300 and ratio 0.25 give 100 + round(50) = 150. Ratio 0 reproduces start
	 * and 1 reproduces end, and the result is normalized as in TextBoxBounds.toRectangle.
	 */
	private final static Rectangle interpolateBounds(TextBoxRect$TextBoxBounds start, TextBoxRect$TextBoxBounds end, AutoShape shape, double ratio, Rectangle rect)
	{
		final int startX1 = start.getLeft(shape, rect);
		final int startY1 = start.getTop(shape, rect);
		final int startX2 = start.getRight(shape, rect);
		final int startY2 = start.getBottom(shape, rect);
		
		final int x1 = startX1 + (int)Math.round((end.getLeft(shape, rect) - startX1) * ratio);
		final int y1 = startY1 + (int)Math.round((end.getTop(shape, rect) - startY1) * ratio);
		final int x2 = startX2 + (int)Math.round((end.getRight(shape, rect) - startX2) * ratio);
		final int y2 = startY2 + (int)Math.round((end.getBottom(shape, rect) - startY2) * ratio);
		
		return new Rectangle(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}
	
	/**
	 * Picks or interpolates one of three bounds depending on the value of the shape's single adjust handle.
	 */
	private final static Rectangle selectBounds(TextBoxRect$TextBoxBounds[] bounds, 
			AutoShape shape, Rectangle rect)
	{
		Rectangle result = null;
		
		AdjustHandle[] handles = shape.getAdjustHandles();
		// Only a shape with exactly one handle is accepted; null or several handles end in
		// IllegalStateException.
		if (handles == null || handles.length != 1)
		{
			throw new IllegalStateException("textboxrect의 개수가 3개인 도형의 adjust handle은 "
				+ " 반드시 한개여야 합니다. <adjust handles :" + handles + ">");
		}
		
		AdjustHandle handle = shape.getAdjustHandles()[0];
		Range targetRange = handle.xRange;
		// The horizontal range wins when present; otherwise the vertical range is used and its
		// ends are evaluated as y values.
		boolean horizontal = true;
		if (targetRange == null)
		{
			horizontal = false;
			targetRange = handle.yRange;
		}
		double start = targetRange.start.evaluate(shape, horizontal, rect);
		double end = targetRange.end.evaluate(shape, horizontal, rect);
		
		// border1 is midway between start and end. With start 0 and end 21600 it is 10800, and an
		// adjust value of 5400 lands halfway between bounds[0] and bounds[1].
		double border1 = start + (end - start) / 2;
		double curValue = shape.getAdjustValue(0);
		
		if (curValue <= start)
		{
			result = bounds[0].toRectangle(shape, rect);
		}
		else if ((curValue > start) && curValue < border1)
		{
			result =	interpolateBounds(bounds[0], bounds[1], shape, (curValue - start) / (border1 - start), rect);
		}
		else if (curValue == border1)
		{
			result = bounds[1].toRectangle(shape, rect);
		}
		else if ((curValue > border1) && curValue < end)
		{
			// Example with start 0 and end 21600: an adjust value of 16200 gives ratio (16200 -
			// 10800) / (21600 - 10800) = 0.5 between bounds[1] and bounds[2].
			result = interpolateBounds(bounds[1], bounds[2], shape, (curValue - border1) / (end - border1), rect);
		}
		else if (curValue >= end)
		{
			result = bounds[2].toRectangle(shape, rect);
		}
		
		// If the adjust value is NaN, no branch matches and null is returned, which resolveBounds
		// turns into an IllegalStateException.
		return result;
	}
	
	
	private final static boolean usesTopAnchor(TextFormat tf)
	{
		// Only anchor values 0 and 4 count as top-anchored; every other value selects the
		// alternative bounds set.
		final int anchorType = tf.getIntProperty(TextFormat.TEXT_ANCHOR);
		return
			anchorType == 0	||
			anchorType == 4;
	}
	
	private final static TextBoxRect$TextBoxBounds[] parseBounds(String input)
	{
		final List<Argument> values = new ArrayList<>();
		// Semicolons and commas both separate tokens, and each token becomes one Argument in
		// reading order.
		final StringTokenizer st = new StringTokenizer(input, ";,");
		while (st.hasMoreTokens())
		{
			final String token = st.nextToken();
			values.add(Argument.parse(token));
		}
		
		// Integer division drops leftover tokens: ten tokens give two bounds and the last two are
		// ignored. An empty string gives an empty array, which resolveBounds later rejects for an
		// AutoShape.
		final int count = values.size() / 4;
		final TextBoxRect$TextBoxBounds[] bounds = new TextBoxRect$TextBoxBounds[count];
		for (int i = 0; i < count; i++)
		{
			bounds[i] = new TextBoxRect$TextBoxBounds(values.get(i * 4 + 0), values.get(i * 4 + 1), values.get(i * 4 + 2), values.get(i * 4 + 3));
		}
		return bounds;
	}
	
	public final Rectangle computeTextRect(IShape shape, Rectangle rect)
	{
		TextFormat tf = shape.getTextFormat();
		double indent = tf.getDoubleProperty(TextFormat.FONT_ROTATION);
		// Only an odd whole positive value such as 1 or 3 counts as vertical; 2, 1.5 or -1 do not,
		// because the remainder of a double keeps its fraction and sign.
		boolean isVertical = indent % 2 == 1;

		// vertical text: use the rectangle turned by 90 degrees around its center
		if (isVertical) {
			rect = ((juvu.awt.geom.a) AffineTransform.getRotateInstance(Math.PI / 2, rect.getCenterX(), rect.getCenterY())
					.createTransformedShape(rect)).d();
		}
		
		Rectangle textBox = resolveBounds(shape, rect);
		Rectangle relative = shape.getCoordinateSpace().transformRect(textBox, rect);
		Rectangle2D frame = new Rectangle();
		IBounds shapeBound = shape.getBounds();
		// frame stays an empty rectangle unless the bounds are RectBounds, and inside the loop a
		// group without RectBounds reuses the previous frame as its rotation center.
		if(shapeBound instanceof RectBounds) {
			frame = ((RectBounds) shapeBound).getFrame(shape);
		} 
		
		AffineTransform v = null;
		v = AffineTransform.getRotateInstance(Math.toRadians(shape.getRotation()), rect.getCenterX(), rect.getCenterY());
		
		// add the rotations of all enclosing groups
		while(shape.getContainer() instanceof GroupShape) {
			shape = (IShape) shape.getContainer();
			shapeBound = shape.getBounds();
			if(shapeBound instanceof RectBounds) {
				frame = ((RectBounds) shapeBound).getFrame(shape);
			} 
			AffineTransform tempV = AffineTransform.getRotateInstance(Math.toRadians(shape.getRotation()), frame.getCenterX(), frame.getCenterY());
			// Each enclosing group adds its rotation around its own frame center; this is combined
			// with the accumulated transform and written back into v, so every nested group up to
			// the outermost contributes.
			v.setTransform(AffineTransform.product(v, tempV));
		}
		
		return ((juvu.awt.geom.a) v.createTransformedShape(relative)).d();
	}
	
	public final Rectangle computeTextRectWithFlip(IShape shape, Rectangle rect, boolean isVertical) {
		TextFormat tf = shape.getTextFormat();
		double fontAngle = tf.getDoubleProperty(TextFormat.FONT_ROTATION);
		boolean isVertical2 = fontAngle % 2 == 1;

		// vertical text: use the rectangle turned by 90 degrees around its center
		if (isVertical2) {
			rect = ((juvu.awt.geom.a) AffineTransform.getRotateInstance(Math.PI / 2, rect.getCenterX(), rect.getCenterY())
					.createTransformedShape(rect)).d();
		}
		
		Rectangle textBox = resolveBounds(shape, rect);
		Rectangle relative = shape.getCoordinateSpace().transformRect(textBox, rect);

		AffineTransform textBoxRotation = null;
		// The isVertical parameter from the caller decides the transform, while isVertical2 only
		// decides whether rect is turned first.
		if(isVertical){
			// Exactly one flip mirrors the box; two flips cancel out and leave the identity
			// transform.
			if(shape.isFlipH() ^ shape.isFlipV()){
				// mirror horizontally around the center of the rectangle
				textBoxRotation = AffineTransform.getTranslateInstance(rect.getCenterX(), rect.getCenterY());
				textBoxRotation.concatenate(AffineTransform.getScaleInstance(-1, 1));
				// Translating, scaling and translating back mirrors around the center: a point at
				// centerX + 10 maps to centerX - 10, while y is unchanged.
				textBoxRotation.translate(-rect.getCenterX(), -rect.getCenterY());
			}else{
				textBoxRotation = new AffineTransform(); // identity
			}
		}else{
			textBoxRotation = ShapeTransforms.createTransform(shape, rect.getCenterX(), rect.getCenterY());
		}
		return ((juvu.awt.geom.a) textBoxRotation.createTransformedShape(relative)).d();
	}
	
	private Rectangle resolveBounds(IShape shape, Rectangle rect)
	{
		Rectangle result = null;
		
		if(!(shape instanceof AutoShape)){
			CoordinateSpace cs = shape.getCoordinateSpace();
			// Uses the coordinate space origin and extent: space x 0 and y 0 with max 100 by 50
			// gives a 100 by 50 box at the origin.
			result = new Rectangle((int)Math.round(cs.space.x), (int)Math.round(cs.space.y), (int)Math.round(cs.getMaxX()-cs.space.x), (int)Math.round(cs.getMaxY()-cs.space.y));
		}else{
		
			final int count = textBoxBounds.length;
			switch (count)
			{
				case 1:
				{
					final TextBoxRect$TextBoxBounds bounds = textBoxBounds[0];
					result = bounds.toRectangle(shape, rect);
					break;
				}
				
				case 2:
				{
					final TextBoxRect$TextBoxBounds bounds;
					// With two bounds, top-anchored text uses the first set and any other anchor
					// uses the second.
					if (usesTopAnchor(shape.getTextFormat()))
					{
						bounds = textBoxBounds[0];
					}
					else
					{
						bounds = textBoxBounds[1];
					}
					result = bounds.toRectangle(shape, rect);
					break;
				}
				
				case 3:
				{
					result = selectBounds(textBoxBounds, (AutoShape) shape, rect);
					break;
				}
				
				case 6:
				{
					if (usesTopAnchor(shape.getTextFormat()))
					{
						result = selectBounds(textBoxBounds, (AutoShape) shape, rect);
					}
					else
					{
						final TextBoxRect$TextBoxBounds[] selectionSet = new TextBoxRect$TextBoxBounds[3];
						// Six bounds form two sets of three: indexes 0 to 2 for top-anchored text,
						// and indexes 3 to 5, copied out here, otherwise; each set is then
						// resolved by the adjust handle.
						System.arraycopy(textBoxBounds, 3, selectionSet, 0, 3);
						result = selectBounds(selectionSet, (AutoShape) shape, rect);
					}
					break;
				}
			}
		}
		
		if (result == null)
		{
			// Reached for counts other than 1, 2, 3 and 6, or when selectBounds returns null.
			throw new IllegalStateException("Can't find matching textboxrect.");
		}
		
		return result;
	}
}
