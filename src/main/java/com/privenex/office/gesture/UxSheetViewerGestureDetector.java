package com.privenex.office.gesture;

import android.app.Activity;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.OnGestureDetectEventListener;
import com.privenex.office.common.UxSurfaceView;

/**
 * The gestures on a sheet open for viewing: touches, drags that scroll and pinches that zoom.
 */
public class UxSheetViewerGestureDetector extends UxGestureDetector {

    public UxSheetViewerGestureDetector(Activity activity, UxSurfaceView view, EvObjectProc objectProc, OnGestureDetectEventListener eventListener) {
        super(activity, view, objectProc, eventListener);
    }
}
