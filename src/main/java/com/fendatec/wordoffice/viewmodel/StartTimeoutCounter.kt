/*
 * Arms a 10-second watchdog that cancels the given job and sets the list-file error to "time out"
 * when it expires.
 */
package com.fendatec.wordoffice.viewmodel

import android.os.CountDownTimer
import kotlinx.coroutines.Job

class StartTimeoutCounter(
    private val task: Job,
    private val model: CloudViewModel,
) {

    fun run() {
        // Any previous watchdog is stopped first, so only the newest one stored on the model can
        // fire.
        model.timeoutCounter?.cancel()
        model.timeoutCounter = object : CountDownTimer(10_000, 10_000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                task.cancel()
                model.mListFileErrorLiveData.value = "time out"
            }
        }.start()
    }

}
