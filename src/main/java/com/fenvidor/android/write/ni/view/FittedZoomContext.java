/*
 * Plain mutable holder for zoom state: active and moved flags, the previous zoom, and the previous
 * and current positions.
 */
package com.fenvidor.android.write.ni.view;

import com.tf.ni.Position;

class FittedZoomContext{
    public boolean active = false;
    public boolean moved = false;
    public float prevZoom;
    public Position prevPos = new Position();
    public Position currentPos = new Position();

    public FittedZoomContext() {
    }
}
