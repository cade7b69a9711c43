package com.fendatec.wordoffice.business.main.document

import android.content.Intent
import com.fendatec.wordoffice.business.main.MainActivity
import com.fendatec.wordoffice.listener.SimpleActionCallback

/**
 * Starts the rating flow from the documents screen: the main screen's "show_rate" receiver offers
 * the rating sheet; from names the place that asked.
 */
fun MainActivity.startFlowRateApp(from: String, callback: SimpleActionCallback?) {
    sendBroadcast(Intent("show_rate").setPackage(packageName).putExtra("from", from))
    callback?.onSuccess(from)
}
