/*
 * A 20-second timer that does nothing on each one-second tick and, when it finishes, cancels the
 * transfer for the temporary file's path.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.os.CountDownTimer
import java.io.File

class DownloadTimeoutTimer(
    private val model: CloudViewModel,
    private val context: Context,
    private val tempFile: File,
) : CountDownTimer(20_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        model.cancelUploadDownloadFile(context, tempFile.path)
    }
}
