/*
 * Acts as a ten-second watchdog for a file listing: on expiry it cancels the given job and reports
 * a time-out error.
 */
package word.alldocument.edit.viewmodel

import android.os.CountDownTimer
import ax.bb.dd.bu1

class ListFileTimeoutTimer(
    private val job: bu1,
    private val model: CloudViewModel
) : CountDownTimer(10_000L, 10_000L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // Cancels the job with the default cause.
        bu1.a.a(job, null, 1, null)
        model.mListFileErrorLiveData.value = "time out"
    }
}
