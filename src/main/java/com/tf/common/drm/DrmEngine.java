package com.tf.common.drm;

/** A DRM vendor's engine: it tells a protected document and opens it for reading. */
public interface DrmEngine {
    boolean isDrmFile(String path);

    void createDrmFile(String path);
}
