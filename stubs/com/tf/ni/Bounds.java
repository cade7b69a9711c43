package com.tf.ni;

/**
 * STAND-IN for the native Word engine's rectangle record (com.tf.ni, a JNI library that is not
 * rebuilt): integer edges that the engine fills, in screen pixels or model units as the call says.
 */
public class Bounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public void set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public void set(Bounds other) {
        set(other.left, other.top, other.right, other.bottom);
    }

    public void moveBy(int dx, int dy) {
        set(left + dx, top + dy, right + dx, bottom + dy);
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public int getWidth() {
        return right - left;
    }

    public int getHeight() {
        return bottom - top;
    }
}
