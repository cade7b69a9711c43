package com.fenvidor.android.common.app;

/**
 * The values that a menu item or key runs an action with when it gives none of its own: an empty
 * {@link ActionData}.
 */
public class ActionParams extends ActionData {

    public ActionParams() {
        super(0);
    }
}
