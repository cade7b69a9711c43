package com.fenvidor.android.sdk;

import com.lordedor.office.sdk.common.SdkInterface;

/** The office SDK's entry: the host app's interface, set when the host starts the SDK. */
public final class OfficeSDKAPI {
    public static SdkInterface mSdkInterface;

    private OfficeSDKAPI() {
    }
}
