package com.tf.common.drm;

/**
 * A DRM engine could not be loaded or refused an operation.
 */
public class DRMException extends RuntimeException {

    public DRMException(String message) {
        super(message);
    }
}
