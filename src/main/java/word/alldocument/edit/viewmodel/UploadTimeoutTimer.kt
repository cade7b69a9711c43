/*
 * Twenty-second countdown with idle one-second ticks; on expiry it calls cancelUploadDownloadFile
 * on the view model, passing null.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import android.os.CountDownTimer

class UploadTimeoutTimer(
    private val model: CloudViewModel,
    private val context: Context
) : CountDownTimer(20_000L, 1_000L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        model.cancelUploadDownloadFile(context, null)
    }
}
