/*
 * Keeps the app's purchase, sale-screen and premium-screen settings in one shared instance, which
 * getCustomRemoteConfig fills from a remote-config map. Each of three JSON strings comes from the
 * remote value first. It falls back to a copy cached in the FirebaseCustomConfigRepo preferences,
 * and then to built-in defaults or an empty map. Screen names are picked from the parsed
 * true/false flags. A change of sale screen resets its stored state in SharedPrefRepository. Last,
 * the non-empty remote strings are cached for the next call. Before any call, the public fields
 * are empty, "default" or null.
 */
package com.fendatec.wordoffice.custom_ads

import com.fendatec.wordoffice.logging.Logger
import com.google.gson.Gson
import com.fendatec.wordoffice.repository.FirebaseCustomConfigRepo
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.fendatec.wordoffice.extension.isNotNullOrEmpty

class OfficeConfigAds {

    /**
     * Product lists by key, replaced on each getCustomRemoteConfig call; it is an empty map when
     * neither the remote nor the cached JSON parses.
     */
    var purchaseData: HashMap<String, List<OfficePurchase>> = hashMapOf()

    val defaultPurchaseData: HashMap<String, List<OfficePurchase>> = hashMapOf(
        "default" to listOf(
            OfficePurchase(
                "sub_1_month",
                "subscription",
                0
            ),
            OfficePurchase(
                "free_trial_7_days_fixed",
                "subscription",
                1,
                7
            ),
            OfficePurchase(
                "one_pay",
                "purchase",
                2
            ),
        )
    )

    val defaultPurchaseSaleData: HashMap<String, List<OfficePurchase>> = hashMapOf(
        "default" to listOf(
            OfficePurchase(
                "sub_1_month_sale",
                "subscription",
                0
            ),
            OfficePurchase(
                "sub_1_year_sale_3d",
                "subscription",
                1,
                3
            ),
            OfficePurchase(
                "one_pay_sale",
                "purchase",
                2
            ),
        )
    )

    /**
     * Replaced on each getCustomRemoteConfig call; it falls back to defaultSaleScreenData when no
     * sale JSON is present or parses.
     */
    var saleScreenData: HashMap<String, OfficeSale> = hashMapOf()

    val defaultSaleScreenData: HashMap<String, OfficeSale> = hashMapOf(
        "default" to OfficeSale(2, "free_trial_7_day_20_off", "subscription", 7)
    )

    var mPremiumScreenName: String = "default"
    var mPremiumSplashScreenName: String = "default"
    /**
     * Stays null unless the parsed names hold a "sale_screen" entry flagged true;
     * defaultScreenNames has no such key, so the defaults leave it null.
     */
    var mSaleScreenName: String? = null
    /**
     * Fallback that makes both premium names resolve to "default".
     */
    private val defaultScreenNames: HashMap<String, HashMap<String, Boolean>> = hashMapOf(
        "premium_screen" to hashMapOf(
            "default" to true
        ),
        "premium_splash_screen" to hashMapOf(
            "default" to true
        )
    )

    /**
     * Reads three keys from mRemoteConfig. A missing key counts as an empty string, and a null
     * preference store gives an empty cached string.
     */
    fun getCustomRemoteConfig(mRemoteConfig: HashMap<String, IKRemoteConfigValue>) {
        // Creates the repository singleton on first use, checking again inside the lock so two
        // threads cannot both build it.
        val mFirebaseCustomConfigRepo = FirebaseCustomConfigRepo.instance
            ?: synchronized(FirebaseCustomConfigRepo.Companion) {
                if (FirebaseCustomConfigRepo.instance == null) {
                    FirebaseCustomConfigRepo.instance = FirebaseCustomConfigRepo()
                }
                FirebaseCustomConfigRepo.instance!!
            }

        // Load purchase_config
        val purchaseConfig =
            mRemoteConfig["purchase_config"]?.getString() ?: ""
        // Cached copy written at the end of an earlier call. Purchase and sale configs use it when
        // the remote value is empty or fails to parse; screen names use it only on a parse
        // failure.
        val purchaseConfigShareF =
            mFirebaseCustomConfigRepo.mFirebaseCustomConfigSharePref?.getString("purchase_config", "") ?: ""

        // Load premium_screen_name
        val premiumScreenNames =
            mRemoteConfig["premium_screen_name"]?.getString() ?: ""
        val premiumScreenNamesSharedPref =
            mFirebaseCustomConfigRepo.mFirebaseCustomConfigSharePref?.getString("premium_screen_name", "") ?: ""

        // Load sale_screen_config
        val saleScreenConfig =
            mRemoteConfig["sale_screen_config"]?.getString() ?: ""
        val saleScreenConfigShareF =
            mFirebaseCustomConfigRepo.mFirebaseCustomConfigSharePref?.getString("sale_screen_config", "") ?: ""

        // Order: remote JSON, then the cached JSON only if the remote parse throws, then
        // defaultScreenNames. An empty remote string goes straight to the defaults, and a remote
        // JSON null also gives the defaults.
        val premiumScreenNamesData: HashMap<String, HashMap<String, Boolean>>? =
            if (premiumScreenNames.isNotNullOrEmpty()) {
                try {
                    Gson().fromJson(premiumScreenNames, PremiumScreenNamesTypeToken().type)
                        ?: defaultScreenNames
                } catch (e: Exception) {
                    if (premiumScreenNamesSharedPref.isNotNullOrEmpty()) {
                        try {
                            Gson().fromJson(
                                premiumScreenNamesSharedPref,
                                PremiumScreenNamesSharedPrefTypeToken().type
                            )
                        } catch (e: Exception) {
                            defaultScreenNames
                        }
                    } else {
                        defaultScreenNames
                    }
                }
            } else {
                defaultScreenNames
            }

        // The first screen name flagged true is the active one
        mPremiumScreenName =
            premiumScreenNamesData?.get("premium_screen")?.iterator()?.asSequence()?.find { it.value }?.key
                ?: "default"
        // Example: {"premium_screen":{"a":false,"b":true}} sets mPremiumScreenName to "b", while a
        // missing key or no true flag gives "default". With several true flags, the winner follows
        // HashMap iteration order, not JSON order.
        mPremiumSplashScreenName =
            premiumScreenNamesData?.get("premium_splash_screen")?.iterator()?.asSequence()?.find { it.value }?.key
                ?: "default"
        // Unlike the two premium names, this has no fallback and is null when nothing is flagged
        // true.
        mSaleScreenName =
            premiumScreenNamesData?.get("sale_screen")?.iterator()?.asSequence()?.find { it.value }?.key

        // Creates the shared preference repository if nothing has set it yet.
        if (Logger.prefRepository == null) {
            Logger.prefRepository = SharedPrefRepository()
        }
        val prefRepository = Logger.prefRepository!!
        // Local copy of the property, so the check and the writes below use one value.
        val mSaleScreenName = mSaleScreenName
        // A new sale screen resets the sale expiry and the close counter
        if (mSaleScreenName.isNotNullOrEmpty() &&
            mSaleScreenName != prefRepository.settingPref?.getString(prefRepository.keyCurrentSaleScreenName, null)
        ) {
            // Example: stored name "a", new name "b" stores "b" and sets the expiry date and the
            // close counter to 0. The same name, or no name, leaves all three as they were.
            prefRepository.settingPref?.edit()
                ?.putString(prefRepository.keyCurrentSaleScreenName, mSaleScreenName!!)?.apply()
            prefRepository.settingPref?.edit()?.putLong(prefRepository.keyExpiredSaleDate, 0L)?.apply()
            prefRepository.settingPref?.edit()?.putInt("keyClosePremiumScreen", 0)?.apply()
        }

        // Tries remote JSON first, then the cached copy, then an empty map. Any parse failure
        // retries the cached copy and ends in an empty map, not defaultPurchaseData.
        purchaseData = try {
            if (purchaseConfig.isNotNullOrEmpty()) {
                Gson().fromJson(purchaseConfig, PurchaseConfigTypeToken().type)
            } else if (purchaseConfigShareF.isNotNullOrEmpty()) {
                Gson().fromJson(purchaseConfigShareF, PurchaseConfigSharedPrefTypeToken().type)
            } else {
                HashMap()
            }
        } catch (e: Exception) {
            if (purchaseConfigShareF.isNotNullOrEmpty()) {
                try {
                    Gson().fromJson(purchaseConfigShareF, PurchaseConfigFallbackTypeToken().type)
                } catch (e: Exception) {
                    HashMap()
                }
            } else {
                HashMap()
            }
        }

        // Same order as purchaseData, but the last fallback is defaultSaleScreenData.
        saleScreenData = try {
            if (saleScreenConfig.isNotNullOrEmpty()) {
                Gson().fromJson(saleScreenConfig, SaleScreenConfigTypeToken().type)
            } else if (saleScreenConfigShareF.isNotNullOrEmpty()) {
                Gson().fromJson(
                    saleScreenConfigShareF,
                    SaleScreenConfigSharedPrefTypeToken().type
                )
            } else {
                defaultSaleScreenData
            }
        } catch (e: Exception) {
            if (saleScreenConfigShareF.isNotNullOrEmpty()) {
                try {
                    Gson().fromJson(
                        saleScreenConfigShareF,
                        SaleScreenConfigFallbackTypeToken().type
                    )
                } catch (e: Exception) {
                    defaultSaleScreenData
                }
            } else {
                defaultSaleScreenData
            }
        }

        // Caching runs after all parsing, so the fallbacks above read the previous call's value. A
        // remote string is stored even if it failed to parse, and an empty one never replaces the
        // cache.
        if (premiumScreenNames.isNotNullOrEmpty()) {
            mFirebaseCustomConfigRepo.mFirebaseCustomConfigSharePref?.edit()
                ?.putString("premium_screen_name", premiumScreenNames)?.apply()
        }
        if (purchaseConfig.isNotNullOrEmpty()) {
            mFirebaseCustomConfigRepo.mFirebaseCustomConfigSharePref?.edit()
                ?.putString("purchase_config", purchaseConfig)?.apply()
        }
        if (saleScreenConfig.isNotNullOrEmpty()) {
            mFirebaseCustomConfigRepo.mFirebaseCustomConfigSharePref?.edit()
                ?.putString("sale_screen_config", saleScreenConfig)?.apply()
        }
    }

    companion object {
        private lateinit var officeAdsInstance: OfficeConfigAds

        /**
         * Synchronized so concurrent callers share one lazily created instance.
         */
        @Synchronized
        fun getInstance(): OfficeConfigAds {
            if (!::officeAdsInstance.isInitialized) {
                officeAdsInstance = OfficeConfigAds()
            }
            return officeAdsInstance
        }
    }
}
