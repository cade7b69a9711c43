package com.fenvidor.android.common.app;

/**
 * A command of a TFActivity's menus and keys, known by the menu item's id.
 */
public abstract class ActivityAction {
    private final TFActivity activity;
    private final int actionID;

    public ActivityAction(TFActivity activity, int actionID) {
        this.activity = activity;
        this.actionID = actionID;
    }

    public TFActivity getActivity() {
        return this.activity;
    }

    public int getActionID() {
        return this.actionID;
    }

    /** Runs the command; data may be null. */
    public abstract void action(ActionData data);
}
