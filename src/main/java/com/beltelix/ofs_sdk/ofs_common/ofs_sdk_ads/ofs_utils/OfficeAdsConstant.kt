/*
 * Shared constants for the ad code: a license value, the remove-ads product id, preference keys
 * for the purchase flags, worker input-data keys and a day/month/year date pattern.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils

internal object OfficeAdsConstant {

    const val LICENSE_KEY: String = "license-test"

    //Product Id
    const val ID_REMOVE_ADS: String = "android.test.purchased"

    //Key Preference
    const val KEY_PURCHASE = "KEY_APP_PURCHASE"
    const val KEY_REMOVE_ADS = "KEY_APP_REMOVE_ADS"

    //Worker input data keys
    const val KEY_PUT_FULL = "KEY_PUT_FULL"
    const val KEY_PUT_OPEN = "KEY_PUT_OPEN"
    const val KEY_PUT_BANNER = "KEY_PUT_BANNER"

    //Other
    const val FORMAT_DATE_SERVER = "dd/MM/yyyy"

}
