/*
 * Packs a color as a kind code plus a 24-bit value and turns it into a Color2 on demand. Plain
 * colors keep red in the low byte, green next and blue in bits 16–23. Kind 8 is an index into the
 * shape's container scheme. Kind 16 names a fixed scheme entry or a fill, line or shadow color of
 * the shape, plus a transform and flag bits that resolveColor applies. toPackedInt and the int
 * constructor convert to and from one int with the kind in the top byte, and equals compares that
 * packed form.
 */
package com.tf.drawing;

import ax.bx.cx.Color2;
import shared.graphics.color.SchemeColors;

import com.tf.drawing.openxml.drawingml.defaultImpl.DrawingMLMSOColor;

import java.io.Serializable;

public class MSOColor implements Serializable, Cloneable {

    private static final long serialVersionUID = -1412786750491543213L;
    public static final MSOColor defaultColor = new MSOColor(Color2.DEFAULT);
    public static final MSOColor initialColor = new MSOColor(Color2.INITIAL);
    public static final MSOColor BLACK = new MSOColor(new Color2(0, 0, 0));
    public static final MSOColor WHITE = new MSOColor(new Color2(255, 255, 255));
    // 0: plain RGB value, 8: index into the container's color scheme,
    // 16: value resolved against the shape's own colors
    public int type;
    public int value;
    /**
     * Used by resolveColor for source indices below 20; the array has exactly 20 entries, so
     * indices 0 to 19 are in range.
     */
    private static final Color2[] schemeColors =
    {
        SchemeColors.SCHEME_INDEX_0, SchemeColors.SCHEME_INDEX_1, SchemeColors.SCHEME_INDEX_2, SchemeColors.SCHEME_INDEX_3, SchemeColors.SCHEME_INDEX_4,

        SchemeColors.SCHEME_INDEX_5, SchemeColors.SCHEME_INDEX_6, SchemeColors.SCHEME_INDEX_7, SchemeColors.SCHEME_INDEX_8, SchemeColors.SCHEME_INDEX_9,
        SchemeColors.SCHEME_INDEX_10, SchemeColors.SCHEME_INDEX_11, SchemeColors.SCHEME_INDEX_12, SchemeColors.SCHEME_INDEX_13, SchemeColors.SCHEME_INDEX_14,
        SchemeColors.SCHEME_INDEX_15, SchemeColors.SCHEME_INDEX_16, SchemeColors.SCHEME_INDEX_17, SchemeColors.SCHEME_INDEX_18, SchemeColors.SCHEME_INDEX_7
    };

    /**
     * Creates a plain RGB color from the given color
     *
     * @param c the color to take the components from
     */
    public MSOColor(Color2 c) {
        type = 0;

        int r = c.getRed();
        int g = c.getGreen();
        // Blue is masked to its low eight bits, so it lies in 0..255 before being shifted into
        // bits 16–23.
        int b = c.blue & 0xFF;

        // Example: Color2(255, 128, 0) packs to 0x0080FF, with red in the low byte.
        value = r | g << 8 | b << 16;
    }

    /**
     * Copy constructor
     */
    public MSOColor(MSOColor o) {
        this.type = o.type;
        this.value = o.value;
    }

    /**
     * Return MSO RGB components
     */
    public static final int[] splitRgb(int rgb) {
        // Returns components from high byte to low, so with this class's packing c[0] is blue and
        // c[2] is red; bits above 23 are ignored.
        int[] c = new int[3];
        c[0] = (rgb & 0x00ff0000) >> 16;
        c[1] = (rgb & 0x0000ff00) >> 8;
        c[2] = (rgb & 0x000000ff);
        return c;
    }

    public MSOColor(int value) {
        // The shift keeps the sign, but only bits 0x10 and 0x08 of t are tested, and 0x10 wins
        // when both are set. Example: 0x18000005 gives kind 16 and value 5; toPackedInt then
        // returns 0x10000005, so other top-byte bits are dropped.
        int t = (value & 0xff000000) >> 24;
        if ((t & 0x10) != 0) {
            type = 16;
        } else if ((t & 0x08) != 0) {
            type = 8;
        } else {
            type = 0;
        }
        this.value = value & 0x00ffffff;
    }

    // convert to packed int value.
    public final int toPackedInt() {
        return (type << 24) | value;
    }

    /**
     * Resolve color to w32color
     */
    public Color2 resolve(IShape shape) {
        // Kind 16 is decoded by resolveColor, kind 8 asks the shape's container for the entry at
        // value, and any other kind is read as packed RGB.
        switch (type) {

            case 16:
                return resolveColor(shape);

            case 8:
                ColorScheme2 schemes = shape.getContainer();
                return schemes.getSchemeColor(value);

            default:
                int[] rgb = splitRgb(value);
                // Passes the low byte first, reversing splitRgb, so 0x0080FF comes back as red
                // 255, green 128 and blue 0.
                return new Color2(rgb[2], rgb[1], rgb[0]);
        }
    }

    public Color2 toColor(IShape shape, int alpha) {
        Color2 color = resolve(shape);

        return new Color2(color.getRed(), color.getGreen(), (color.blue & 0xFF), alpha);
    }
    

    /**
     * Works without a shape. Kind 8 uses the given schemes and plain RGB is unpacked as in
     * resolve. Kind 16 needs a shape's formats, so it returns Color2.INITIAL as is, without the
     * requested alpha.
     */
    public Color2 toColorWithScheme(ColorScheme2 schemes, int alpha) {
        
       Color2 color = null;
        switch (type) {

            case 8:
                color = schemes.getSchemeColor(value);
                break;
            case 16:
                return Color2.INITIAL;
            default:
                int[] rgb = splitRgb(value);
                color = new Color2(rgb[2], rgb[1], rgb[0]);
                break;
        }
        return new Color2(color.getRed(), color.getGreen(), (color.blue & 0xFF), alpha);
    }

    /**
     * Return copy of the MSOColor
     *
     * @return the copy
     */
    public MSOColor copy() {
        return new MSOColor(this);
    }

    /**
     * Return copy of the MSOColor
     *
     * @return java.lang.Object
     */
    public Object clone() {
        return copy();
    }

    /**
     * Return if color's value and type are same.
     *
     * @param obj, java.lang.Object
     * @return boolean
     */
    @Override
    public boolean equals(Object obj) {

        // A DrawingMLMSOColor never compares equal here, even with the same packed value. Two
        // other colors are equal when type and value pack to the same int.
        if (obj instanceof MSOColor && !(obj instanceof DrawingMLMSOColor)) {
            int msoColor = toPackedInt();
            return (msoColor == ((MSOColor) obj).toPackedInt()) ? true : false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + type;
        return PRIME * result + value;
    }

    public String toString() {
        return "[Type: + " + type + "   Value: " + value + " ]";
    }

    /**
     * Resolve color to w32color
     */
    private Color2 resolveColor(IShape shape) {

        // Layout of value: bits 0–7 pick the source color, bits 8–11 the transform, and bits 13–15
        // the gray, high-bit flip and invert flags. Bits 16–23 hold the transform operand.
        // Example: 0x008002F0 takes the fill color (240) and blends it toward white (0x200) with
        // operand 128.
        int colorType = value;

        // parse..
        int schemeIndex = colorType & 0x000000FF;
        int flags = colorType & 0x0000FFFF;
        int rgbTransformOp = flags & 0x00000F00;
        int rgbOpValue = colorType & 0x00FF0000;
        rgbOpValue >>= 16;

        Color2 w32color;

        // get resolved color
        if (schemeIndex < 20) {
            // Indices 0 to 19 come from the fixed table and do not consult the shape's formats.
            w32color = (Color2) schemeColors[schemeIndex];
        } else {

            MSOColor resolvingColor;
            // All three formats are fetched before the switch, whichever case ends up using them.
            LineFormat line = shape.getLineFormat();
            FillFormat fill = shape.getFillFormat();
            OuterShadowFormat shadow = shape.getOuterShadowFormat();

            switch (schemeIndex) {
                // fallthru
                case 240:
                case 244: {
                    // fill color
                    resolvingColor = fill.getFillColor();
                }
                break;
                case 241: {
                    // line color if the line is visible, else fill color
                    if (line.getBooleanProperty(LineFormat.visible)) {
                        resolvingColor = line.getLineColor();
                    } else {
                        resolvingColor = fill.getFillColor();
                    }
                }
                break;
                case 242: {
                    // line color
                    resolvingColor = line.getLineColor();
                }
                break;
                case 243: {
                    // shadow color
                    resolvingColor = shadow.getColor();
                }
                break;
                case 245: {
                    resolvingColor = fill.getSecondaryColor();
                }
                break;
                case 246: {
                    resolvingColor = line.getShadowColor();
                }
                break;
                case 247: {
                    // fill color if the fill is visible, else line color
                    if (fill.getBooleanProperty(FillFormat.visible)) {
                        resolvingColor = fill.getFillColor();
                    } else {
                        resolvingColor = line.getLineColor();
                    }
                }
                break;
                default: {
                    // Indices 20 to 239 and above 247 fall back to defaultColor.
                    resolvingColor = MSOColor.defaultColor;
                }
            }

            // The chosen color resolves against the same shape, so a fill or line color that is
            // itself kind 16 recurses back into resolveColor.
            w32color = resolvingColor.resolve(shape);
        }

        int r = w32color.getRed();
        int g = w32color.getGreen();
        int b = w32color.blue & 0xFF;
        int opValue = rgbOpValue;

        // apply the transform operation with the operand value
        switch (rgbTransformOp) {
            case 0x300: {
                r += opValue;
                g += opValue;
                b += opValue;

                break;
            }
            case 0x400: {
                r -= opValue;
                g -= opValue;
                b -= opValue;

                break;
            }
            case 0x500: {
                r = opValue - r;
                g = opValue - g;
                b = opValue - b;

                break;
            }
            case 0x100: {
                double rate = opValue / 255.0d;

                r = (int) Math.round(r * rate);
                g = (int) Math.round(g * rate);
                b = (int) Math.round(b * rate);

                break;
            }
            case 0x200: {
                double rate = opValue / 255.0d;

                // Example: operand 128 gives a rate of about 0.502, so a component of 0 becomes
                // round(255 × 0.498) = 127.
                r = (int) Math.round(r * rate + 255d * (1d - rate));
                g = (int) Math.round(g * rate + 255d * (1d - rate));
                b = (int) Math.round(b * rate + 255d * (1d - rate));

                break;
            }
            case 0x600: {

                r = (r < opValue ? 0 : 255);
                g = (g < opValue ? 0 : 255);
                b = (b < opValue ? 0 : 255);

                break;
            }
        }

        // Adding, subtracting or reversing can leave the range, so components are clamped to
        // 0..255 before the flag steps.
        if (r < 0) {
            r = 0;
        }
        if (g < 0) {
            g = 0;
        }
        if (b < 0) {
            b = 0;
        }
        r = (r > 0xFF ? 0xFF : r);
        g = (g > 0xFF ? 0xFF : g);
        b = (b > 0xFF ? 0xFF : b);

        // gray scale
        if ((flags & 0x8000) != 0) {
            // The weights are 0.30 red, 0.59 green and 0.11 blue, and the cast truncates toward
            // zero.
            int gray = (int) (b * 0.11d + (g * 0.59d + r
                    * 0.30d));
            r = b = g = gray;
        }
        // flip the high bit of each component
        if ((flags & 0x4000) != 0) {
            r ^= 0x80;
            g ^= 0x80;
            b ^= 0x80;
        }
        // invert
        if ((flags & 0x2000) != 0) {
            r = 0xff - r;
            g = 0xff - g;
            b = 0xff - b;
        }
        // Repeats the clamp after the flag steps, before building the opaque result.
        r = r < 0 ? 0 : r;
        g = g < 0 ? 0 : g;
        b = b < 0 ? 0 : b;
        r = (r > 0xFF ? 0xFF : r);
        g = (g > 0xFF ? 0xFF : g);
        b = (b > 0xFF ? 0xFF : b);

        return new Color2(r, g, b);
    }
}
