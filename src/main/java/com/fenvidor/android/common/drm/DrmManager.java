package com.fenvidor.android.common.drm;

import com.tf.common.drm.DrmEngine;

/** The device vendor's DRM engine; this build links none, so no file is taken as protected. */
public final class DrmManager {
    private DrmManager() {
    }

    public static DrmEngine getEngine() {
        return null;
    }
}
