package com.fendatec.wordoffice.repository

import android.content.Context
import android.content.SharedPreferences
import com.fendatec.wordoffice.business.OfficeApp

/**
 * How many times the premium screen was shown: the count lives in the app's preferences
 * (mMetadataList) under the key mRootNode; PremiumActivity writes it, the upsell rules read it.
 */
class PremiumRepository {
    val mMetadataList: SharedPreferences? =
        OfficeApp.context().getSharedPreferences("WordOfficePreferences", Context.MODE_PRIVATE)
    val mRootNode: String = "keyPremiumViewCount"

    fun premiumViewCount(): Int = mMetadataList?.getInt(mRootNode, 0) ?: 0
}
