/*
 * Maps a fixed integer id to a log line about ad loading or showing. A call site passes one of the
 * prebuilt suppliers instead of a string, so the text is only built when invoke runs.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

// Produces the log message for each call site, selected by classId.
private class LoadAdCoreLabel(private val classId: Int) : () -> String {
    /**
     * Holds one shared instance for each id from 0 to 28. Each name carries its id, except
     * INSTANCE, which is id 0.
     */
    companion object {
        val INSTANCE1 =  LoadAdCoreLabel(1)
        val INSTANCE2 =  LoadAdCoreLabel(2)
        val INSTANCE3 =  LoadAdCoreLabel(3)
        val INSTANCE = LoadAdCoreLabel(0)
        val INSTANCE4 = LoadAdCoreLabel(4)
        val INSTANCE5 = LoadAdCoreLabel(5)
        val INSTANCE6 = LoadAdCoreLabel(6)
        val INSTANCE7 = LoadAdCoreLabel(7)
        val INSTANCE8 = LoadAdCoreLabel(8)
        val INSTANCE9 = LoadAdCoreLabel(9)
        val INSTANCE10 = LoadAdCoreLabel(10)
        val INSTANCE11 = LoadAdCoreLabel(11)
        val INSTANCE12 = LoadAdCoreLabel(12)
        val INSTANCE13 = LoadAdCoreLabel(13)
        val INSTANCE14 = LoadAdCoreLabel(14)
        val INSTANCE15 = LoadAdCoreLabel(15)
        val INSTANCE16 = LoadAdCoreLabel(16)
        val INSTANCE17 = LoadAdCoreLabel(17)
        val INSTANCE18 = LoadAdCoreLabel(18)
        val INSTANCE19 = LoadAdCoreLabel(19)
        val INSTANCE20 = LoadAdCoreLabel(20)
        val INSTANCE21 = LoadAdCoreLabel(21)
        val INSTANCE22 = LoadAdCoreLabel(22)
        val INSTANCE23 = LoadAdCoreLabel(23)
        val INSTANCE24 = LoadAdCoreLabel(24)
        val INSTANCE25 = LoadAdCoreLabel(25)
        val INSTANCE26 = LoadAdCoreLabel(26)
        val INSTANCE27 = LoadAdCoreLabel(27)
        val INSTANCE28 = LoadAdCoreLabel(28)
    }

    override fun invoke(): String {
        // Several ids share the same text; for example 10, 14 and 20 all return "can not show".
        // The error-code branches insert the IKSdkErrorCode value into the string on every call.
        when (classId) {
            0 -> return "loadAd_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}"

            1 -> return "loadAd_ NATIVE"

            2 -> return "loadAd_ NATIVE_BANNER"

            4 -> return "loadAd_ onAdShowFail_ ${IKSdkErrorCode.VIEW_GROUP_NOT_VISIBLE}"

            5 -> return "loadAd_ onAdShowFail_ ${IKSdkErrorCode.NO_SCREEN_ID_AD}"

            6 -> return "loadAd_ onAdShowFail_ ${IKSdkErrorCode.DISABLE_SHOW}"

            7 -> return "loadAd_ BANNER"

            8 -> return "loadAd_ MREC"

            9 -> return "loadAd_ BANNER_INLINE"

            10 -> return "can not show"

            11 -> return "handleShowBannerAdsType viewGroup not active"

            13 -> return "loadAdFSCore"

            14 -> return "can not show"

            15 -> return "loadAdFSCore_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}"

            16 -> return "handleShowBannerAdsType viewGroup not active"

            18 -> return "loadAdFSCore_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}"

            19 -> return "loadAdFSCore_ onAdShowed"

            20 -> return "can not show"

            21 -> return "handleShowBannerAdsType viewGroup not active"

            22 -> return "NATIVE viewGroup null"

            25 -> return "showWithDisplayAdViewCore_"

            26 -> return "showWithDisplayAdViewCore_ onAdShowFail_ ${IKSdkErrorCode.USER_PREMIUM}"

            27 -> return "handleShowBannerAdsType viewGroup not active"
        }
        // Any id without its own branch ends here. That covers 3, 12, 17, 23, 24 and 28, as well
        // as out-of-range ids such as 29 or -1.
        return "NATIVE_BANNER_AD viewGroup null"
    }
}
