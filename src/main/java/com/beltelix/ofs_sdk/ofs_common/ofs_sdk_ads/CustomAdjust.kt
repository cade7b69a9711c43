package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

/**
 * Single process-wide holder; both counters start at zero each process launch.
 */
object CustomAdjust {
    // Count number user watch ads
    @JvmField
    var watchAdCount = 0

    // Accumulated ad revenue
    @JvmField
    var sumRev = 0.0
}
