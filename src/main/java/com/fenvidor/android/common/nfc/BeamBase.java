package com.fenvidor.android.common.nfc;

import android.app.Activity;
import android.net.Uri;

/**
 * What an activity offers over Android Beam: the files, or a message and its id, and the callback
 * once it was pushed. The platform's Beam left Android at API 34, so the callbacks are only kept.
 */
public abstract class BeamBase {
    protected final Activity mActivity;

    public BeamBase(Activity activity) {
        this.mActivity = activity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public abstract Uri[] createBeamUris();

    public abstract byte[] createId();

    public abstract byte[] createMessage();

    public abstract void onNdefPushComplete();
}
