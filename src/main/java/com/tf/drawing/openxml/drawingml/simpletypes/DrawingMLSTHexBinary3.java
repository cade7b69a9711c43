package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Three bytes written as six hex digits: an RGB value.
 */
public class DrawingMLSTHexBinary3 {

    /** The bytes of the value. */
    public final Bytes value = new Bytes();

    public void setRgb(int rgb) {
        value.rgb = rgb & 0xFFFFFF;
    }

    /** Three bytes, red first. */
    public static class Bytes {
        int rgb;

        /** The value as 0xRRGGBB. */
        public int toPackedInt() {
            return rgb;
        }
    }
}
