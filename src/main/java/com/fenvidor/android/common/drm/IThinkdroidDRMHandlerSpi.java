/*
 * Extends DrmHandler with a single isAvailable() query that each implementation must answer.
 */
package com.fenvidor.android.common.drm;

import com.tf.common.drm.DrmHandler;

public abstract interface IThinkdroidDRMHandlerSpi extends DrmHandler {
	public abstract boolean isAvailable();
}
