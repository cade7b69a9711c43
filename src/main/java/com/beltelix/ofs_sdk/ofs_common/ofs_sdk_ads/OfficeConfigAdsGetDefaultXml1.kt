/*
 * Loads the app's bundled Remote Config defaults XML and reads its other_ads_config JSON. Each of
 * the six backup ad slots is replaced when its parsed entry carries a non-blank idAds. Parsing
 * runs on the IO dispatcher, and the slot updates run after it returns. A bad XML, a missing key
 * or malformed JSON leaves all slots unchanged.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.content.Context
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser
import com.google.gson.Gson
import com.officedocument.word.docx.document.viewer.R
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_utils.OfficeLoggerAds
import kotlinx.coroutines.Dispatchers
import org.json.JSONException
import viewx.media.withContext

suspend fun OfficeConfigAds.getDefaultXml1(context: Context) =
    withContext(Dispatchers.IO) {
        val xml = DefaultsXmlParser.getDefaultsFromXml(
            context,
            R.xml.remote_config_defaults
        )
        // Stays null if the builder throws JSONException, so the block yields null configs instead
        // of failing.
        var container: ConfigContainer? = null
        try {
            container = ConfigContainer.newBuilder()
                .replaceConfigsWith(xml)
                .build()
        } catch (e: JSONException) {
            OfficeLoggerAds.e("getDefaultXml could not be processed:$e")
        }
        container?.configs
    }.let { configs ->
        val otherAds = try {
            // A missing key makes getString throw and bad JSON makes Gson throw; both are caught
            // below and give null.
            Gson().fromJson(
                configs?.getString("other_ads_config"),
                OtherAdsDto::class.java
            )
        } catch (e: Exception) {
            null
        }
        // Each backup ad config is replaced only when the parsed one has a non-blank id
        mOtherBannerAds = if (otherAds?.otherBanner?.idAds.isNullOrBlank()) {
            mOtherBannerAds
        } else {
            // A non-blank idAds implies otherBanner is non-null, so the elvis fallback is never
            // taken at runtime. For example, idAds "" keeps the old slot, while any non-empty id
            // swaps in the parsed object.
            otherAds?.otherBanner ?: mOtherBannerAds
        }
        mOtherNativeAds = if (otherAds?.otherNative?.idAds.isNullOrBlank()) {
            mOtherNativeAds
        } else {
            otherAds?.otherNative ?: mOtherNativeAds
        }

        mOtherNativeBannerAds = if (otherAds?.otherNativeBanner?.idAds.isNullOrBlank()) {
            mOtherNativeBannerAds
        } else {
            otherAds?.otherNativeBanner ?: mOtherNativeBannerAds
        }

        mOtherFullAds = if (otherAds?.otherFull?.idAds.isNullOrBlank()) {
            mOtherFullAds
        } else {
            otherAds?.otherFull ?: mOtherFullAds
        }

        mOtherOpenAds = if (otherAds?.otherOpen?.idAds.isNullOrBlank()) {
            mOtherOpenAds
        } else {
            otherAds?.otherOpen ?: mOtherOpenAds
        }

        mOtherRewardedAds = if (otherAds?.otherReward?.idAds.isNullOrBlank()) {
            mOtherRewardedAds
        } else {
            otherAds?.otherReward ?: mOtherRewardedAds
        }
    }
