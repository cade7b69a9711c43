package com.tf.common.drm;

/**
 * A handle on one document that a DRM engine protects.
 */
public interface DrmHandler {

    /** The path of the protected document. */
    String getPath();
}
