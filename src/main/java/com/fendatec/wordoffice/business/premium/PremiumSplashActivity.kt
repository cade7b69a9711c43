package com.fendatec.wordoffice.business.premium

/**
 * The premium screen shown at start in place of the main screen. The splash has already
 * finished, so leaving this screen goes on to MainActivity, as a purchase does.
 */
class PremiumSplashActivity : PremiumActivity() {
    override fun quitActivity() {
        startFlowAfterPurchase()
    }
}
