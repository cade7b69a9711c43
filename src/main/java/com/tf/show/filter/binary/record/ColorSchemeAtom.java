package com.tf.show.filter.binary.record;

import ax.bx.cx.Color2;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * Color Scheme Atom
 */
public class ColorSchemeAtom extends MAtom {

    public Color2[] _color = new Color2[8];

    /** Creates an empty ColorSchemeAtom */
    public ColorSchemeAtom() {
        super(new MHeader(16, 2032, 32L));
    }

    /**
     * This is the constructor which takes a header MHeader.
     */
    public ColorSchemeAtom(MHeader header) {
        super(header);
    }

    /**
     * Contructs an ColorSchemeAtom with specified Color[].
     * 
     * @param colors the colors of the scheme
     */
    public ColorSchemeAtom(Color2[] colors) {
        this();
        this._color = colors;
    }

    /** Return color according to index. */
    public final Color2 getColor(int index) {
        // An index past the end returns Color2.DEFAULT instead of throwing.
        if (_color.length - 1 < index)
            return Color2.DEFAULT;
        return _color[index];
    }

    @Override
    public Object clone() {
        ColorSchemeAtom copy = new ColorSchemeAtom(
                (MHeader) getHeader().clone());
        for (int i = 0; i < 8; i++) {
            // Packs each channel into its own byte and unpacks it, so every copied channel is kept
            // to 0..255. Example: red 0x12, green 0x34, blue 0x56 give 0x563412 and unpack to the
            // same three values.
            int srRGB = _color[i].getRed() & 0xff
                    | (_color[i].getGreen() << 8) & 0xff00
                    | ((_color[i].blue & 0xff) << 16) & 0xff0000;
            copy._color[i] = new Color2(srRGB & 0xff, (srRGB >> 8) & 0xff,
                    (srRGB >> 16) & 0xff);
        }
        return copy;
    }

    /** Compare two ColorSchemeAtom objects. */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || (!(obj instanceof ColorSchemeAtom))) {
            return false;
        }
        ColorSchemeAtom scheme = (ColorSchemeAtom) obj;
        // Compares the first eight slots through getColor, so a shorter array compares as DEFAULT
        // in the missing slots.
        for (int i = 0; i < 8; i++) {
            if (!scheme.getColor(i).equals(this.getColor(i))) {
                return false;
            }
        }
        return true;
    }

    /** A hash code for this object. */
    @Override
    public int hashCode() {
        if (_color != null) {
            int result = 1;
            for (int i = 0; i < _color.length; i++)
                result = 31 * result
                        + (_color[i] == null ? 0 : _color[i].hashCode());
            return result;
        }
        return super.hashCode();
    }
}
