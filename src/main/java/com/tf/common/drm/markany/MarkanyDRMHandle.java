package com.tf.common.drm.markany;

import com.tf.common.drm.DrmHandler;

/**
 * A document that the engine protects, by its path.
 */
public class MarkanyDRMHandle implements DrmHandler {

    private final String path;

    public MarkanyDRMHandle(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
