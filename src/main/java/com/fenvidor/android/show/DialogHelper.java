package com.fenvidor.android.show;

/**
 * The show viewer's dialogs, with how they behave: whether they can be cancelled, whether a touch
 * outside closes them, and whether they follow the viewer's theme.
 */
public class DialogHelper {

    public final ShowActivity activity;
    public final boolean cancelable;
    public final boolean cancelOnTouchOutside;
    public final boolean themed;

    public DialogHelper(ShowActivity activity, boolean cancelable, boolean cancelOnTouchOutside, boolean themed) {
        this.activity = activity;
        this.cancelable = cancelable;
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.themed = themed;
    }
}
