/*
 * Enumerates tracking event names as snake_case string codes; unlike the other enums here, the
 * code field is final with no setter, so each constant always returns its declared string.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

public enum TrackingEventName {
    AD_STATUS("ad_status"),
    FLOW_START("flow_start"),
    AD_TRACK("ad_track"),
    TRACKING_OPEN_ADS("tracking_open_ads"),
    FLOW_IN_APP("flow_in_app"),
    FLOW_CUSTOM_FIRST_ADS_INTER("flow_custom_first_ads_inter"),
    START_APP_TIME("start_app_time"),
    LOAD_OPEN_TIME("load_open_time"),
    SDK_VERSION("sdk_version");

    private final String value;

    TrackingEventName(String trackingName) {
        this.value = trackingName;
    }

    public final String getValue() {
        return this.value;
    }
}
