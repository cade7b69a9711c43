/*
 * Reads the document uri and file name from the action data, has IntentPathUtil build a share
 * intent from them, and launches it from the viewer activity each time the action fires.
 */
package com.fenvidor.android.calc.action;

import android.net.Uri;

import com.fenvidor.android.calc.CalcViewerActivity;
import com.fenvidor.android.calc.ctrl.CalcController;
import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.common.app.ActivityAction;
import com.fenvidor.android.common.util.IntentPathUtil;

/**
 * Sends the document (the data's "thinkdroid.action.data" uri, named "thinkdroid.action.filename")
 * to an app that the user picks.
 */
public class SendAction extends ActivityAction {
    public final CalcViewerActivity activity;
    public final CalcController controller;

    public SendAction(CalcViewerActivity activity, int actionID, CalcController controller) {
        super(activity, actionID);
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void action(ActionData data) {
        // The casts expect a Uri and a String under these keys. A value of another type throws
        // ClassCastException before any intent is built.
        Uri uri = (Uri) data.get("thinkdroid.action.data");
        String name = (String) data.get("thinkdroid.action.filename");
        // The activity serves as both the context for building the intent and the launcher.
        IntentPathUtil.launchIntent(this.activity, IntentPathUtil.createShareIntent(this.activity, uri, name));
    }
}
