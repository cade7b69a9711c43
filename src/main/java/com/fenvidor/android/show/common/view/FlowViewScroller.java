package com.fenvidor.android.show.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The scroller of the flow view (all slides one below the other). In fit mode a slide fills the
 * width; pinching leaves it. A scroller that is shown again places the flow at the current slide.
 */
public class FlowViewScroller extends DefaultShowScroller {

    /** True until the flow has been placed at the current slide since it was last shown. */
    public boolean needsPosition = true;
    public boolean fitMode = true;

    public FlowViewScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the top with no fling running; the flow view then places itself (setPositioning). */
    public final void resetPosition() {
        this.scroller.forceFinished(true);
        this.position = 0;
        this.needsPosition = false;
    }

    /**
     * Fit mode brings the flow view back to the fitting scale; it is placed again when next shown.
     */
    public final void setFitMode(boolean fit) {
        this.fitMode = fit;
        if (fit) {
            View content = this.getContent();
            if (content instanceof ZoomableSurfaceView) {
                ZoomableSurfaceView view = (ZoomableSurfaceView) content;
                view.clampScale(view.getFitScale());
                view.requestLayout();
            }
            this.needsPosition = true;
        }
    }

    @Override
    public boolean zoomBy(float factor) {
        this.fitMode = false;
        return super.zoomBy(factor);
    }
}
