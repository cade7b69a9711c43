package com.fendatec.iap

import com.fendatec.wordoffice.custom_ads.OfficeConfigAds
import com.dortalor.android.sdk.billing.IKBillingController

/**
 * Purchase state of the user, read from the store connection: the app is bought when one of its
 * subscriptions or one-time products is owned; ads are removed by that or by a remove-ads product.
 */
object AdsConstant {
    @JvmField
    val LIST_CONFIG_SUB = ArrayList<String>()

    @JvmField
    val LIST_CONFIG_PUR = ArrayList<String>()

    @JvmField
    val listPackageRemoveAds = arrayListOf("remove_ads")

    /** Features behind the premium gate are open to a user who bought the app. */
    val isUnlockFeature: Boolean
        get() = isUserPurchaseApp()

    @JvmStatic
    fun isUserPurchaseApp(): Boolean {
        val billing = IKBillingController.mBillingProcess ?: return false
        return LIST_CONFIG_SUB.any { billing.isSubscribed(it) } || LIST_CONFIG_PUR.any { billing.isPurchased(it) }
    }

    @JvmStatic
    fun isUserRemoveAds(): Boolean {
        val billing = IKBillingController.mBillingProcess ?: return false
        return isUserPurchaseApp() || listPackageRemoveAds.any { billing.isPurchased(it) }
    }

    /**
     * Collects the product ids of the purchase config (remote, else its defaults): subscriptions
     * and one-time products, then asks the store again which of them are owned.
     */
    @JvmStatic
    fun queryIAPData() {
        val config = OfficeConfigAds.getInstance()
        val packs = (config.purchaseData.values + config.defaultPurchaseData.values + config.defaultPurchaseSaleData.values).flatten()
        val sales = config.saleScreenData.values + config.defaultSaleScreenData.values
        for (pack in packs) addProduct(pack.id, pack.type)
        for (sale in sales) addProduct(sale.id, sale.type)
        IKBillingController.reCheckIAP(false)
    }

    private fun addProduct(id: String, type: String) {
        val list = if (type == "subscription") LIST_CONFIG_SUB else LIST_CONFIG_PUR
        if (id.isNotEmpty() && id !in list) list.add(id)
    }
}
