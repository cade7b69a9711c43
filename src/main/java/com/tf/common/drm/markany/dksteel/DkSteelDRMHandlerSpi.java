/*
 * Service provider that extends the Markany handler provider and builds a new DkSteelDrmHandler
 * for each requested type string.
 */
package com.tf.common.drm.markany.dksteel;

import com.tf.common.drm.DrmHandler;
import com.tf.common.drm.markany.MarkanyDRMHandlerSpi;

public class DkSteelDRMHandlerSpi extends MarkanyDRMHandlerSpi {
    public static final int TYPE_ID = 0x0;

    @Override
    public final DrmHandler createHandle(String type) {
        return new DkSteelDrmHandler(type);
    }
}
