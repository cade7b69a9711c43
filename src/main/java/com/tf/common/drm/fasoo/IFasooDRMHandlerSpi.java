package com.tf.common.drm.fasoo;

import com.tf.common.drm.DrmHandler;

/**
 * The fasoo DRM engine, over its native library: it tells protected files, decrypts them for
 * reading and protects saved copies.
 */
public interface IFasooDRMHandlerSpi {

    DrmHandler createHandle(String path);

    boolean initialize();

    boolean isDRMFile(String target);

    void applyDRM(String decryptFilePath, String originFilePath);

    void encryptFileInPlace(String targetpath);
}
