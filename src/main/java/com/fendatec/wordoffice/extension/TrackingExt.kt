package com.fendatec.wordoffice.extension

import android.content.Context
import com.fendatec.wordoffice.tracking.CustomTracking

/** Logs an action on a screen; see [CustomTracking.trackingScreenActive]. */
fun trackingScreenActive(context: Context?, screenName: String?, actionName: String) =
    CustomTracking.trackingScreenActive(context, screenName, actionName)
