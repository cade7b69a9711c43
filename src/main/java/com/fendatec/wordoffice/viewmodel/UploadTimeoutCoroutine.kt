/*
 * Restarts the upload timeout. Any running counter is cancelled first, so a new start never leaves
 * two timers active on the view model; result callbacks cancel the stored one.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context

internal class UploadTimeoutCoroutine(cloudViewModelObj: CloudViewModel, context: Context) {
    private val cloudViewModelObj: CloudViewModel
    private val context: Context
    operator fun invoke() {
        cloudViewModelObj.timeoutCounter?.cancel()
        cloudViewModelObj.timeoutCounter = SaleCountDownTimer(context, cloudViewModelObj).start()
    }

    /**
     * Constructor
     * @param cloudViewModelObj CloudViewModel
     * @param context Context
     */
    init {
        this.cloudViewModelObj = cloudViewModelObj
        this.context = context
    }
}
