package com.fenvidor.android.common.app;

/**
 * A command of a TFActivity's menus and keys, known by the menu item's id.
 */
public abstract class ActivityAction implements ItemAction {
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

    /** An item that the user touched runs the action with no data. */
    @Override
    public void onClick(android.view.View view) {
        action(new ActionData(0));
    }
}
