/*
 * Nine shadow alignments, each pairing its attribute string with x and y offset factors of -0.5, 0
 * or 0.5. Lookups run in either direction by linear scan and return null when nothing matches.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl;

public enum ShadowAlignType {
	Left("l", -0.5, 0d),
	Right("r", 0.5, 0d),
	Top("t", 0d, -0.5),
	Bottom("b", 0d, 0.5),
	Center("ctr", 0d, 0d),
	TopLeft("tl", -0.5, -0.5),
	TopRight("tr", 0.5, -0.5),
	BottomLeft("bl", -0.5, 0.5),
	BottomRight("br", 0.5, 0.5);
	
	private String value;
	public double offsetFactorX;
	public double offsetFactorY;
	
	ShadowAlignType(String type, final double offsetFactorX, final double offsetFactorY) {
		value = type;
		this.offsetFactorX = offsetFactorX;
		this.offsetFactorY = offsetFactorY;
	}

	public static ShadowAlignType findByOffset(final double offsetFactorX, final double offsetFactorY) {
		for (ShadowAlignType t : values()) {
			// Uses exact double comparison, so only the listed factors match: (0.5, -0.5) finds
			// TopRight, while 0.49 finds nothing.
			if (t.offsetFactorX == offsetFactorX && t.offsetFactorY == offsetFactorY) {
				return t;
			}
		}
		return null;
	}

	public static ShadowAlignType findByValue(String value) {
		for (ShadowAlignType t : values()) {
			// Exact, case-sensitive string match: "tr" finds TopRight, but "TR" returns null.
			if (t.value.equals(value)) {
				return t;
			}
		}
		return null;
	}
	
	private static final ShadowAlignType[] allValues = new ShadowAlignType[] {Left, Right, Top, Bottom, Center, TopLeft, TopRight, BottomLeft, BottomRight};
}
