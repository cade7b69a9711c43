package com.lordedor.office.sdk.common;

import android.os.Bundle;

/** The host app's listener of the office activities' lifecycle, which the SDK's broadcasts carry to it. */
public interface IActivityEvent {
    void onCreate(Bundle extras);

    void onResume(Bundle extras);

    void onPause(Bundle extras);

    void onUserInteraction();
}
