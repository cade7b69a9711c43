/*
 * Subclasses VideoController.VideoLifecycleCallbacks without overriding any callback.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_native_ads

import com.google.android.gms.ads.VideoController

class NativeAdsVideoCallbacks : VideoController.VideoLifecycleCallbacks()
