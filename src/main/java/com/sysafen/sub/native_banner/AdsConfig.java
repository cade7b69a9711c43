package com.sysafen.sub.native_banner;

import android.app.Activity;
import android.widget.RelativeLayout;

import bz.ip.qz.AdCenter;

/** Shows the native banner placement in the sub module's banner container. */
public class AdsConfig {

    public static void setNativeBanner(RelativeLayout container) {
        if (container == null || !(container.getContext() instanceof Activity)) return;
        AdCenter.showNative("native_banner", (Activity) container.getContext(), container, null);
    }
}
