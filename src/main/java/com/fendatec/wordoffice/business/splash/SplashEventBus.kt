/*
 * Shared object of unbuffered coroutine channels, where each send suspends until a receiver takes
 * that Boolean signal.
 */
package com.fendatec.wordoffice.business.splash

import kotlinx.coroutines.channels.Channel

object SplashEventBus {
    /**
     * Nullable, so null can be sent as a third signal besides true and false.
     */
    val permissionChannel = Channel<Boolean?>()
    val premiumChannel = Channel<Boolean>()
    val languageChannel = Channel<Boolean?>()
    val interAdsLanguageChannel = Channel<Boolean>()
    val purchaseHybridDefault = Channel<Boolean>()
    val freeTrialChannel = Channel<Boolean>()
    val loadSplashAnimChannel = Channel<Boolean>()
}
