/*
 * Holds the style and colour bytes for one border's top, bottom, left, right and diagonal sides.
 * StyleImporter2 fills it while reading a border element and later copies it into cell formats by
 * index.
 */
package com.tf.cvcalc.filter.xlsx.reader;

class StyleImporter2$Border {
	public final StyleImporter2 importer;

	public byte topStyle;
	public byte topColor;
	public byte bottomStyle;
	public byte bottomColor;
	public byte leftStyle;
	public byte leftColor;
	public byte rightStyle;
	public byte rightColor;
	public byte diagStyle;
	public byte diagColor;
	/**
	 * Diagonal direction bits: 2 when diagonalUp is "1", 1 when diagonalDown is "1", and 3 when
	 * both are.
	 */
	public byte diagGrbit;

	public StyleImporter2$Border(final StyleImporter2 importer, byte top, byte topColor, final byte bottom, final byte bottomColor, final byte left, final byte leftColor, final byte right, final byte rightColor, final byte diag, final byte diagColor, final byte diagGrbit) {
		this.importer = importer;
		this.topStyle = top;
		this.topColor = topColor;
		this.bottomStyle = bottom;
		this.bottomColor = bottomColor;
		this.leftStyle = left;
		this.leftColor = leftColor;
		this.rightStyle = right;
		this.rightColor = rightColor;
		this.diagStyle = diag;
		this.diagColor = diagColor;
		this.diagGrbit = diagGrbit;
	}
}
