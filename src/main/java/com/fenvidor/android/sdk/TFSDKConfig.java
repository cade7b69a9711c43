package com.fenvidor.android.sdk;

/**
 * How the viewer runs when another app starts it through the SDK.
 */
public class TFSDKConfig {
    /** The document may only be viewed. */
    public boolean bReadOnly;
}
