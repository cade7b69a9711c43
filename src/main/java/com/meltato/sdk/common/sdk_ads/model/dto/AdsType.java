/*
 * Enumerates ad formats, each mapped to a string code; each constant is one shared instance, so
 * setValue changes the code that every caller reads afterward.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import ax.bx.cx.wh5;

public enum AdsType {
    FULL_AD("full"),
    NATIVE_AD("native"),
    BANNER_AD("banner"),
    NATIVE_BANNER_AD("native_banner"),
    REWARD_AD("reward"),
    REWARD_INTERSTITIAL_AD("reward_interstitial"),
    OPEN_AD("open");

    /**
     * Multi-word formats use underscores, for example REWARD_INTERSTITIAL_AD starts as
     * "reward_interstitial".
     */
    private String value;

    AdsType(String type) {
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
