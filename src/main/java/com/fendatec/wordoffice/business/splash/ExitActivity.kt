/*
 * Shows the exit screen and closes the app's task after the timer ends. Pressing back closes it at
 * once, and onDestroy cancels the timer so it cannot fire late.
 */
package com.fendatec.wordoffice.business.splash

import com.fendatec.wordoffice.base.BaseActivity
import com.fendatec.wordoffice.databinding.ActivityExitBinding
import com.officedocument.word.docx.document.viewer.R

class ExitActivity : BaseActivity<ActivityExitBinding>(R.layout.activity_exit) {
    var counter: BindViewTimer? = null
    override fun bindView() {
        counter = BindViewTimer(this)
        counter?.start()
    }

    override fun observeData() {

    }

    override fun onBackPressed() {
        // This calls onFinish directly, so finishAffinity runs without waiting for the countdown.
        counter?.onFinish()
    }

    override fun onDestroy() {
        if (counter != null) {
            counter?.cancel()
        }
        super.onDestroy()
    }
}
