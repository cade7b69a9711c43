package com.tf.common.drm.markany.dksteel;

import com.tf.common.drm.DrmHandler;

/**
 * A document that the engine protects, by its path.
 */
public class DkSteelDrmHandler implements DrmHandler {

    private final String path;

    public DkSteelDrmHandler(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
