package com.fenvidor.android.common.drm;

import com.tf.common.drm.DRMHandler;

/**
 * A DRM handler with an extra check for whether it is available.
 */
public abstract interface IThinkdroidDRMHandlerSpi extends DRMHandler {
	public abstract boolean isAvailable();
}
