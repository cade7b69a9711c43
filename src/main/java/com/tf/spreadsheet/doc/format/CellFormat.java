package com.tf.spreadsheet.doc.format;

/**
 * A cell format: number format, font, fill, borders, and alignment and protection flags.
 * The flags keep the indent in bits 0-4, the rotation in bits 5-12, hiding in bit 14, locking
 * in bit 15, merging in bit 16, shrinking in bit 17, text wrapping in bit 18, the vertical
 * alignment in bits 19-22, the horizontal alignment in bits 23-29 and the quote prefix in bit 30.
 */
public class CellFormat implements Cloneable {

    private static final int MERGED = 0x10000;
    private static final int VERTICAL_MASK = 0x780000;

    public int flags = 0x8000;
    public short formatIndex;
    public short fontIndex;
    public byte fillColor = 57;
    public byte patternColor = 56;
    public byte patternType;
    public GradientFill gradientFill;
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
    public byte diagGrbit;

    /** The format of a cell that names none: general numbers, the default font, locked. */
    public static CellFormat createDefault() {
        return new CellFormat();
    }

    public CellFormat copy() {
        try {
            return (CellFormat) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public boolean isMerged() {
        return (flags & MERGED) != 0;
    }

    public void setMerged(boolean merged) {
        flags = merged ? flags | MERGED : flags & ~MERGED;
    }

    public boolean isLocked() {
        return (flags & 0x8000) != 0;
    }

    /** The vertical alignment value as XlsxReadUtil.getAlignmentValue gives it. */
    public void setVerticalAlignment(int verticalFlag) {
        flags = (flags & ~VERTICAL_MASK) | (verticalFlag & VERTICAL_MASK);
    }

    public int getVerticalAlignment() {
        return flags & VERTICAL_MASK;
    }
}
