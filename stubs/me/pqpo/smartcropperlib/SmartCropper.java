// Stand-in for SmartCropper's native (OpenCV) document edge detector, which no registry serves:
// scan finds no edges and proposes the whole picture; crop cuts the given four-point area out.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Point;

import me.pqpo.smartcropperlib.view.CropImageView;

public final class SmartCropper {
    private SmartCropper() {
    }

    /** The picture's four corners, from top left clockwise. */
    public static Point[] scan(Bitmap bitmap) {
        int w = bitmap.getWidth() - 1;
        int h = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /** The four-point area of the picture, straightened onto a rectangle. */
    public static Bitmap crop(Bitmap bitmap, Point[] points) {
        return CropImageView.cropArea(bitmap, points);
    }
}
