/*
 * Enumerates the same format codes as AdsType minus the reward interstitial entry; setValue
 * rewrites the shared constant, so one change affects every later getValue caller.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import ax.bx.cx.wh5;

public enum FirstAdsType {
    FULL_AD("full"),
    NATIVE_AD("native"),
    BANNER_AD("banner"),
    NATIVE_BANNER_AD("native_banner"),
    REWARD_AD("reward"),
    OPEN_AD("open");

    private String value;

    FirstAdsType(String type) {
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
