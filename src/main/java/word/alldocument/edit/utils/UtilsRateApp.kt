package word.alldocument.edit.utils

import android.app.Activity

/** The review flow of a high rating: the app's store page, then the caller's follow-up. */
class UtilsRateApp {
    fun startReviewFlow(activity: Activity, onFinished: () -> Unit) {
        Utility.funcGotoGP(activity, activity.packageName)
        onFinished()
    }

    companion object {
        @JvmStatic
        var utilsRateApp: UtilsRateApp? = null
    }
}
