package com.tf.common.drm.markany;

import com.tf.common.drm.DrmHandler;

/**
 * The markany DRM engine, over its native library: it tells protected files, decrypts them for
 * reading and protects saved copies.
 */
public interface IMarkanyDRMHandlerSpi {

    DrmHandler createHandle(String path);

    boolean initialize();

    boolean isDRMFile(String target);

    void applyDRM(String decryptFilePath, String originFilePath);

    void encryptFileInPlace(String targetpath);
}
