package com.privenex.common.objects;

/**
 * A PDF annotation as the engine reports it: its id, page, kind and style, its rectangle, its note
 * text and engine handle, and how it is drawn.
 */
public class Annotation {

	private final int annotId;
	private final int pageNo;
	private final int type;
	private final int style;
	private final float x, y, width, height;
	private String text;
	private final long annotItem;
	private int color;
	private final int thickness;
	private final int opacity;
	private final int uid;
	private final int fillColor;
	private final float rotateAngle;

	public Annotation(int annotId, int pageNo, int type, int style, float x, float y, float width, float height,
			String text, long annotItem, int color, int thickness, float opacity, int uid, int fillColor, float rotateAngle) {
		this.annotId = annotId;
		this.pageNo = pageNo;
		this.type = type;
		this.style = style;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.text = text;
		this.annotItem = annotItem;
		this.color = color;
		this.thickness = thickness;
		this.opacity = (int) opacity;
		this.uid = uid;
		this.fillColor = fillColor;
		this.rotateAngle = rotateAngle;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getStyle() {
		return style;
	}

	public String getText() {
		return text;
	}

	/** The engine's handle of the annotation, which its updates name. */
	public long getAnnotItem() {
		return annotItem;
	}

	public int getColor() {
		return color;
	}

	public int getThickness() {
		return thickness;
	}

	public int getOpacity() {
		return opacity;
	}

	public int getFillColor() {
		return fillColor;
	}

	/** A new note text, which the annotation manager hands to the engine. */
	public void setText(String text) {
		this.text = text;
	}

	/** A new colour, which the annotation manager hands to the engine. */
	public void setColor(int color) {
		this.color = color;
	}
}
