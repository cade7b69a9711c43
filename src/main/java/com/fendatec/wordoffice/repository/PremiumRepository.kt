package com.fendatec.wordoffice.repository

import android.content.Context
import android.content.SharedPreferences

import com.fendatec.wordoffice.business.OfficeApp

/** Counts kept for the premium screens: how often the premium screen has been shown. */
class PremiumRepository {
    val settingPref: SharedPreferences? =
        OfficeApp.context().getSharedPreferences("WordOfficePremiumPreferences", Context.MODE_PRIVATE)

    val keyPremiumViewCount = "keyPremiumViewCount"

    fun premiumViewCount(): Int = settingPref?.getInt(keyPremiumViewCount, 0) ?: 0
}
