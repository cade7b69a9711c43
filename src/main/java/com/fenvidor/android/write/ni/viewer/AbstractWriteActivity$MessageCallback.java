/*
 * Handler callback tied to the owning activity. It reads the message code only while the activity
 * is neither finishing nor destroyed, and returns false so the Handler's own handling still runs.
 */
package com.fenvidor.android.write.ni.viewer;

import android.os.Handler;
import android.os.Message;

class AbstractWriteActivity$MessageCallback implements Handler.Callback {
    public final AbstractWriteActivity owner;

    AbstractWriteActivity$MessageCallback(AbstractWriteActivity abstractWriteActivity) {
        this.owner = abstractWriteActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (!this.owner.isFinishing() && !this.owner.getAPILevel().isDestroyed()) {
            int what = message.what;
        }
        return false;
    }
}
