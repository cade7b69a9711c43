/*
 * Describes one adjust handle of an AutoShape: which axes it moves (handleType), the arguments
 * that hold its x and y positions, their allowed ranges, and a switching flag. The static
 * hitTestHandle maps an argument index to a handle code.
 */
package com.tf.drawing;

import java.io.Serializable;

public class AdjustHandle implements Serializable {
    // for switching handle.
    public boolean switching;

    /**
     * The default -1 matches no branch in hitTestHandle. There, 0 means x only, 1 means y only and
     * 2 means both axes.
     */
    public int handleType = -1;
    public Argument x;
    public Argument y;
    public Argument cx;
    public Argument cy;
    public Range xRange;
    public Range yRange;

    /**
     * Finds the first handle whose x or y argument value equals m. Returns 0 (3 when switching) for an x match,
     * 1 (4 when switching) for a y match, or -1 if there is none.
     */
    public static int hitTestHandle(AutoShape auto, int m) {
        AdjustHandle[] handles = auto.getAdjustHandles();

        if (handles == null) {
            return -1;
        }
        int handle = -1;
        // The first matching handle wins. For a type-2 handle the x test runs first, so with
        // x.value 5, y.value 5 and m 5 the result is 0, not 1.
        for (int i = 0; i < handles.length; i++) {
            Argument x = handles[i].x;
            Argument y = handles[i].y;

            // Short-circuiting means x.value is read only for types 0 and 2, and y.value only for
            // types 1 and 2, so the unused argument may be null.
            if ((handles[i].handleType == 0 || handles[i].handleType == 2) && m == x.value) {
                if (handles[i].switching) {
                    handle = 3;
                } else {
                    handle = 0;
                }
                break;
            } else if ((handles[i].handleType == 1 || handles[i].handleType == 2) && m == y.value) {
                if (handles[i].switching) {
                    handle = 4;
                } else {
                    handle = 1;
                }
                break;
            }
        }

        return handle;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("<handle type=").append(handleType);
        sb.append(" x=").append(x);
        sb.append(" y=").append(y);
        sb.append(" xrange=").append(xRange);
        sb.append(" yrange=").append(yRange);
        sb.append(" s=").append(switching);
        sb.append(" >");

        return sb.toString();
    }

}
