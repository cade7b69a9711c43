package com.fendatec.iap

import com.dortalor.android.sdk.billing.IKBillingController

/**
 * Purchase state of the user, read from the store connection: the app is bought when one of its
 * subscriptions or one-time products is owned.
 */
object AdsConstant {
    @JvmField
    val LIST_CONFIG_SUB = ArrayList<String>()

    @JvmField
    val LIST_CONFIG_PUR = ArrayList<String>()

    @JvmStatic
    fun isUserPurchaseApp(): Boolean {
        val billing = IKBillingController.mBillingProcess ?: return false
        return LIST_CONFIG_SUB.any { billing.isSubscribed(it) } || LIST_CONFIG_PUR.any { billing.isPurchased(it) }
    }

    @JvmStatic
    fun isUserRemoveAds(): Boolean = isUserPurchaseApp()
}
