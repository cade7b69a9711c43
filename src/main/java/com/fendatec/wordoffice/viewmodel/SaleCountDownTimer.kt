/*
 * A 20-second timer that does nothing on each tick and, when it ends, cancels the upload or
 * download without passing a path.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.os.CountDownTimer

class SaleCountDownTimer(
    private val context: Context,
    private val model: CloudViewModel,
) : CountDownTimer(20_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        model.cancelUploadDownloadFile(context, null)
    }


}
