/*
 * Enumerates ad networks, each holding a lowercase string code; setValue overwrites the code on
 * the single shared constant, so every later getValue sees it.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import ax.bx.cx.wh5;

public enum AdsName {
    AD_MOB("ads_mob"),
    AD_FAN("ads_fan"),
    AD_IRON("ads_iron"),
    AD_MAX("ads_max"),
    AD_MANAGER("ads_manager");

    /**
     * Starts as the constructor argument, for example AD_MAX begins as "ads_max".
     */
    private String value;

    AdsName(String type) {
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
