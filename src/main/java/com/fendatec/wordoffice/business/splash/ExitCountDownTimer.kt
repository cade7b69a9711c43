/*
 * One-shot timer whose finish action depends on its owner. From an ExitActivity it waits 1200 ms,
 * then finishes the activity's whole task affinity. From a ChooseFileFragment it waits 200 ms,
 * then filters the folder documents by the search box text and submits them to the fragment's
 * adapter. Interval equals duration, and ticks do nothing.
 */
package com.fendatec.wordoffice.business.splash

import android.os.CountDownTimer
import com.fendatec.wordoffice.business.choosefile.ChooseFileFragment
import com.fendatec.wordoffice.databinding.FragmentChooseFileBinding
import com.fendatec.wordoffice.model.data.MyDocument

class ExitCountDownTimer : CountDownTimer {
    constructor(activity: ChooseFileFragment) : super(200, 200) {
        this.activity = activity
    }

    constructor(activity: ExitActivity) : super(1200, 1200) {
        this.activity = activity
    }

    /**
     * Typed Any so one field serves both owners, which onFinish tells apart by type.
     */
    private val activity: Any

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        when (activity) {
            is ExitActivity -> {
                activity.finishAffinity()
            }

            is ChooseFileFragment -> {
                activity.adapter?.let { adapter ->
                    var list: List<MyDocument>? = null

                    activity.documentViewModel.allFolderLiveData.value?.let {
                        list = it.first.filter { item ->
                            val keyword = item.displayName.lowercase()
                            // Case-insensitive substring match on the trimmed search text. An
                            // empty or missing box matches every name; for example, "Report.docx"
                            // matches "rep".
                            keyword.contains(
                                (activity.mBinding as FragmentChooseFileBinding?)
                                    ?.layoutToolbar?.textSearch?.text?.trim() ?: "",
                                true
                            )
                        }
                    }

                    // list stays null when the live data holds no value, and that null is
                    // submitted as is.
                    adapter.submitList(
                        list
                    ) {

                    }
                }
            }
        }

    }
}
