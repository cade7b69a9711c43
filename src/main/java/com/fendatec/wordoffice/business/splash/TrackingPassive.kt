package com.fendatec.wordoffice.business.splash

/** Made once a process: the passive notify tracking is scheduled while it exists. */
class TrackingPassive {
    companion object {
        @JvmStatic
        var instance: TrackingPassive? = null
    }
}
