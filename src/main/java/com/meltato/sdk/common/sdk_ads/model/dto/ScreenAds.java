/*
 * Enumerates screen contexts with string codes; setValue overwrites the code on the shared
 * constant, so after BACK_APP.setValue(x), every BACK_APP.getValue call returns x.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import ax.bx.cx.wh5;

public enum ScreenAds {
    START("start"),
    START_CUSTOM("start_custom"),
    IN_APP("in_app"),
    IN_APP_CUSTOM("in_app_custom"),
    BACK_APP("back_app");

    private String value;

    ScreenAds(String type) {
        this.value = type;
    }

    public final String getValue() {
        return this.value;
    }

    public final void setValue(String str) {
        wh5.l(str, "<set-?>");
        this.value = str;
    }
}
