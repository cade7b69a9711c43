package com.tf.common.drm.fasoo;

import com.tf.common.drm.DrmHandler;

/**
 * A document that the engine protects, by its path.
 */
public class FasooDRMHandle implements DrmHandler {

    private final String path;

    public FasooDRMHandle(String path) {
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
