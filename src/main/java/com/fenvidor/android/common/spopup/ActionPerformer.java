package com.fenvidor.android.common.spopup;

import android.app.Activity;

/** Runs the command of a tabbed popup's item in the viewer that shows the popup. */
public interface ActionPerformer {
    void performAction(Activity activity, int actionId);

    void performActionWithExtras(Activity activity, Object extras, int actionId);
}
