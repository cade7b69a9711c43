package com.fendatec.editor.activity

import android.app.Activity
import com.fendatec.wordoffice.business.dialog.bottomrate.BottomRateDialog
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.repository.SharedPrefRepository

/**
 * Offers the rating sheet once, on leaving a document: the offer is recorded (so checkRateApp
 * does not make it again) and onClosed runs when the sheet closes.
 */
fun startFlowRateApp(activity: Activity, from: String, onClosed: () -> Unit) {
    if (Logger.prefRepository == null) {
        Logger.prefRepository = SharedPrefRepository()
    }
    val prefRepository = Logger.prefRepository!!
    prefRepository.settingPref?.edit()
        ?.putBoolean(prefRepository.isShowedFlowRate, true)
        ?.putLong(prefRepository.lastTimeShowNewRate, System.currentTimeMillis())
        ?.apply()
    BottomRateDialog(activity, from, SingleActionCallback { }).apply {
        setOnDismissListener { onClosed() }
    }.show()
}
