package com.fenvidor.android.show.action;

import android.os.Bundle;

import com.fenvidor.android.common.app.ActionData;
import com.fenvidor.android.show.ShowActivity;
import com.fenvidor.android.show.doc.PrintTask;
import com.fenvidor.android.show.doc.PrintTaskListener;

import java.io.File;

/**
 * Prints the slides through the print task; a changed document is first saved to savePath
 * (ShowActivity.onActivityResult, then PrintAction$1 goes on once it is saved).
 */
public class PrintAction extends ShowAction {
    /** Where a changed, new or template document is saved before it is printed. */
    public final String savePath;
    public Bundle printSettings = new Bundle();
    /** The running print task; null when no print runs. */
    public PrintTask printTask;

    public PrintAction(ShowActivity activity, int actionId) {
        super(activity, actionId);
        this.savePath = new File(activity.getCacheDir(), "print.ppt").getPath();
    }

    @Override
    public boolean shouldRunWithoutIntent(ActionData actionData) {
        return this.startPrint();
    }

    /** Starts the print task unless one runs. */
    public final boolean startPrint() {
        if (this.printTask != null) {
            return false;
        }
        ShowActivity activity = getActivity();
        PrintTask task = new PrintTask();
        task.addListener(new PrintTaskListener(activity.getSlideState().getDocumentHolder().session));
        task.addListener(new PrintJobListener(this));
        task.execute(activity, this.printSettings);
        this.printTask = task;
        return false;
    }
}
