package com.lordedor.office.sdk.common;

/** What the host app hands the office SDK: its listener of the office activities' events. */
public class SdkInterface {
    public IActivityEvent mActivityEvent;
}
