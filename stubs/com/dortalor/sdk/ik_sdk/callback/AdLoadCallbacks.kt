// Stand-in for the IK ad SDK, which no registry serves: called members only; no ad loads or shows.
package com.dortalor.sdk.ik_sdk.callback

import android.app.Activity
import android.view.View
import com.dortalor.android.sdk.activity.IkmInterBackUpAdActivity
import com.dortalor.android.sdk.activity.IkmOpenBackUpAdActivity
import com.officedocument.word.docx.document.viewer.R

/** Hears how a back-up screen's ad load ends; it always fails, and the screen's loading view goes. */
abstract class AdLoadCallback(private val activity: Activity, private val loadingId: Int) {
    fun onAdLoadFail() {
        activity.findViewById<View?>(loadingId)?.visibility = View.GONE
    }
}

internal class InterAdLoadCallback(activity: IkmInterBackUpAdActivity) : AdLoadCallback(activity, R.id.interAd_loadingAds)

internal class OpenAdLoadCallback(activity: IkmOpenBackUpAdActivity) : AdLoadCallback(activity, R.id.openAd_loadingAds)
