/*
 * Static bitmap and geometry helpers for cropping. They mirror and rotate bitmaps through a Matrix
 * passed to Bitmap.createBitmap, measure distances between points, and order four corner points by
 * their coordinate sums and differences.
 */
package me.pqpo.smartcropperlib.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CropUtils {

    public static Bitmap flip(Bitmap src) {
        if(src == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Scaling x by -1 around the horizontal centre mirrors the image left to right while
        // keeping it in its original bounds.
        matrix.postScale(-1, 1, src.getWidth() / 2f, src.getHeight() / 2f);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * 计算两点之间的距离。
     * @param x1 第一个，点的X坐标。
     * @param y1 第一个，点的y坐标。
     * @param x2 第二个，点的X坐标。
     * @param y2 第二个，点的y坐标。
     * @return 两点间的距离
     */
    public static double getPointsDistance(float x1, float y1, float x2, float y2) {
        // Euclidean distance; for (0,0) and (3,4) this is sqrt(9 + 16) = 5.
        return Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2));
    }

    public static double getPointsDistance(Point p1, Point p2) {
        // Integer coordinates are widened to float for the float overload.
        return getPointsDistance(p1.x, p1.y, p2.x, p2.y);
    }

    public static Bitmap rotate(Bitmap bitmap, float degree) {
        if (bitmap == null) {
            return null;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);

            // For 90 or 270 degrees the result's width and height are swapped relative to the
            // input.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (Exception e) {
            // Any exception from the transform or bitmap creation is swallowed and reported as
            // null.
            return null;
        }
    }

    public static Point[] sortedPoint(List<Point> points) {
        Comparator<Point> differenceComparator = (p1, p2) -> (p1.y - p1.x) - (p2.y - p2.x);// y差x
        Comparator<Point> sumComparator = (p1, p2) -> (p1.y + p1.x) - (p2.y + p2.x);// y+x

        // Picks the extremes of x+y and y-x. For (0,0),(10,0),(0,10),(10,10) this returns
        // (0,0),(10,0),(0,10),(10,10). An empty list throws NoSuchElementException.
        Point lt = Collections.min(points, sumComparator);
        // The smallest y-x marks the top-right corner and the largest y-x marks the bottom-left.
        Point rt = Collections.min(points, differenceComparator);
        Point lb = Collections.max(points, differenceComparator);
        Point rb = Collections.max(points, sumComparator);
        return new Point[] {lt, rt, lb, rb};
    }

}
