package com.fenvidor.android.show.common.view.flow;

import com.fenvidor.android.show.ShowActivity;

/**
 * Whether the activity shows its slides in flow mode (all slides one below the other in the flow
 * view) rather than one slide at a time; the mode last chosen is kept while landscape turns it off.
 */
public final class FlowState {

    public final ShowActivity activity;
    public boolean isFlowMode;
    public boolean lastFlowMode;
    /** Set when the slides changed while the flow view was not shown: it is redrawn when shown. */
    public boolean needsRefresh;

    public FlowState(ShowActivity activity) {
        this.activity = activity;
    }
}
