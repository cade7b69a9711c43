package com.fendatec.wordoffice.extension

import android.content.Context
import com.fendatec.wordoffice.tracking.CustomTracking

/** Logs an action on a screen, from the screen's context; see [CustomTracking.trackingScreenActive]. */
@JvmName("trackingScreenActiveOf")
fun Context?.trackingScreenActive(screenName: String?, actionName: String) =
    CustomTracking.trackingScreenActive(this, screenName, actionName)
