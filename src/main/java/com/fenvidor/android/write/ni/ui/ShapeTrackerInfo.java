/*
 * Holds the geometry and handle layout of one tracked shape: its id, tracker type and line flag,
 * two rotation values, three bounds rectangles, and arrays of handle positions and handle type
 * codes. The copy constructor fills a fresh instance through set. set copies the scalar fields,
 * creates the instance's own Bounds objects and loads them from the source, then rebuilds every
 * array. As a result the copy shares no array, Position or Bounds object with the source.
 */
package com.fenvidor.android.write.ni.ui;

import com.tf.ni.Bounds;
import com.tf.ni.Position;

public class ShapeTrackerInfo {
    public Bounds activeBounds;
    public float activatedRotation;
    public Position[] adjustHandlePositionList;
    public Bounds bounds;
    public Bounds cropBounds;
    public Position[] cropHandlePositionList;
    public int[] cropHandleTypeList;
    public Position[] handlePositionList;
    public int[] handleTypeList;
    public boolean isLineShape;
    public float rotation;
    public int shapeId;
    public int trackerType;

    /**
     * Leaves every field at its Java default (null references, zero numbers, false), so the caller
     * fills in whatever it needs.
     */
    public ShapeTrackerInfo() {
    }

    public ShapeTrackerInfo(ShapeTrackerInfo p) {
        set(p);
    }

    /**
     * Reached only from the copy constructor, so the target's fields are still at their defaults
     * on entry. A null source throws NullPointerException at the first field read.
     */
    private void set(ShapeTrackerInfo p) {
        this.isLineShape = p.isLineShape;
        this.trackerType = p.trackerType;
        this.shapeId = p.shapeId;
        this.rotation = p.rotation;
        this.activatedRotation = p.activatedRotation;
        // the bounds fields start out empty on a new instance
        if (this.bounds == null) {
            this.bounds = new Bounds();
        }
        if (this.activeBounds == null) {
            this.activeBounds = new Bounds();
        }
        if (this.cropBounds == null) {
            this.cropBounds = new Bounds();
        }
        this.bounds.set(p.bounds);
        this.activeBounds.set(p.activeBounds);
        this.cropBounds.set(p.cropBounds);
        // This index is used only by the final adjust-handle loop; the earlier loops declare their
        // own counters.
        int i = 0;
        // A null source array and a zero-length one both come out as null, so code reading a copy
        // must null-check rather than test the length.
        if (p.handleTypeList == null || p.handleTypeList.length == 0) {
            this.handleTypeList = null;
        } else {
            this.handleTypeList = new int[p.handleTypeList.length];
            // The copy is made element by element, so later changes to the source's handle type
            // codes do not reach this instance.
            for (int i2 = 0; i2 < p.handleTypeList.length; i2++) {
                this.handleTypeList[i2] = p.handleTypeList[i2];
            }
        }
        if (p.handlePositionList == null || p.handlePositionList.length == 0) {
            this.handlePositionList = null;
        } else {
            // Each Position is rebuilt from its x and y. For example, a source with three handles
            // yields three new Position objects with the same coordinates, so moving a handle in
            // the copy leaves the source's handle in place.
            this.handlePositionList = new Position[p.handlePositionList.length];
            for (int i3 = 0; i3 < p.handlePositionList.length; i3++) {
                Position position = new Position();
                position.x = p.handlePositionList[i3].x;
                position.y = p.handlePositionList[i3].y;
                this.handlePositionList[i3] = position;
            }
        }
        if (p.cropHandleTypeList == null || p.cropHandleTypeList.length == 0) {
            this.cropHandleTypeList = null;
        } else {
            this.cropHandleTypeList = new int[p.cropHandleTypeList.length];
            for (int i4 = 0; i4 < p.cropHandleTypeList.length; i4++) {
                this.cropHandleTypeList[i4] = p.cropHandleTypeList[i4];
            }
        }
        if (p.cropHandlePositionList == null || p.cropHandlePositionList.length == 0) {
            this.cropHandlePositionList = null;
        } else {
            this.cropHandlePositionList = new Position[p.cropHandlePositionList.length];
            for (int i5 = 0; i5 < p.cropHandlePositionList.length; i5++) {
                Position position2 = new Position();
                position2.x = p.cropHandlePositionList[i5].x;
                position2.y = p.cropHandlePositionList[i5].y;
                this.cropHandlePositionList[i5] = position2;
            }
        }
        // The early return only ends the method, because this is the last array to copy.
        if (p.adjustHandlePositionList == null || p.adjustHandlePositionList.length == 0) {
            this.adjustHandlePositionList = null;
            return;
        }
        this.adjustHandlePositionList = new Position[p.adjustHandlePositionList.length];
        while (i < p.adjustHandlePositionList.length) {
            Position position3 = new Position();
            position3.x = p.adjustHandlePositionList[i].x;
            position3.y = p.adjustHandlePositionList[i].y;
            this.adjustHandlePositionList[i] = position3;
            i++;
        }
    }
}
