/*
 * Holds one replaceable action value of type x81<bb4>, first stored by the constructor and later
 * swapped through setAction, both passing the incoming value through the same wh5.l call.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import ax.bx.cx.bb4;
import ax.bx.cx.wh5;
import ax.bx.cx.x81;

public class CommonAdsAction {
    private x81<bb4> action;

    public CommonAdsAction(x81<bb4> action) {
        wh5.l(action, "action");
        this.action = action;
    }

    public final x81<bb4> getAction() {
        return this.action;
    }

    public final void setAction(x81<bb4> action) {
        wh5.l(action, "<set-?>");
        this.action = action;
    }
}
