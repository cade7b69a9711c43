package com.lordedor.drm;

/**
 * A DRM failure of the handler named at run time (com.tf.common.drm.DRMException), carried as
 * its cause.
 */
public class DRMException extends RuntimeException {
    public DRMException(Throwable cause) {
        super(cause);
    }
}
