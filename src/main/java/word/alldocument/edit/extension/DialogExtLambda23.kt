/*
 * Checks a set-password form on click and, if it passes, runs setPasswordFlateDataAcc on an IO
 * coroutine, then switches back to the main thread. isBackAllow is a shared flag. The click does
 * nothing while it is false, and it is set to false once a request starts, so a second tap cannot
 * launch another request. On success the file is opened again with withPassword = true and
 * onPasswordSet runs. On failure updateProgressStat is called on the dialog.
 */
package word.alldocument.edit.extension

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.officedocument.word.docx.document.viewer.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio._Platform

class DialogExtLambda23(private val dialog: Dialog, private val activity: Activity, private val isBackAllow: Ref.BooleanRef, private val filePath: String, private val flag: Boolean, private val onPasswordSet: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.apply {
            findViewById<EditText>(R.id.ed_pass_0).clearFocus()
            findViewById<EditText>(R.id.ed_pass_1).clearFocus()
            findViewById<EditText>(R.id.ed_pass_2).clearFocus()

            _Platform.hideKeyboard(activity)


            // This return comes after focus is cleared and hideKeyboard is called, so those steps
            // happen even while a request is running.
            if (!isBackAllow.element) return

            var isPwdLenEnough = true
            var isPwdMatches = true

            // Both checks always run, so every failing field is flagged. For example, a
            // 6-character password that also differs from its repeat marks both ed_pass_1 and
            // ed_pass_2.
            if (findViewById<EditText>(R.id.ed_pass_1).text.toString().length < 8) {
                isPwdLenEnough = false
                findViewById<EditText>(R.id.ed_pass_1).isActivated = true
                findViewById<TextView>(R.id.tv_pass_des_1).setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.color_error,
                        null
                    )
                )
            }
            if (findViewById<EditText>(R.id.ed_pass_1).text.toString() != findViewById<EditText>(R.id.ed_pass_2).text.toString()) {
                isPwdMatches = false
                findViewById<EditText>(R.id.ed_pass_2).isActivated = true
                findViewById<TextView>(R.id.tv_pass_des_2).setTextColor(
                    ResourcesCompat.getColor(
                        activity.resources,
                        R.color.color_error,
                        null
                    )
                )
            }
            // The fields are read on the main thread before the coroutine starts. The repeat field
            // is sent as the new password, and it equals ed_pass_1 once the match check has
            // passed.
            val pswOld = findViewById<EditText>(R.id.ed_pass_0).text.toString()
            val pwdRepeat = findViewById<EditText>(R.id.ed_pass_2).text.toString()
            if (isPwdLenEnough && isPwdMatches) {
                findViewById<ProgressBar>(com.mopub.mobileads.R.id.progress).visible()
                findViewById<TextView>(R.id.tv_set_pass).text = ""
                isBackAllow.element = false
                // GlobalScope ties this work to no lifecycle, so the main-thread steps can still
                // run after the activity has finished.
                GlobalScope.launch(Dispatchers.IO) {
                    if (setPasswordFlateDataAcc(
                            pswOld,
                            pwdRepeat,
                            filePath,
                            activity,
                        )
                    ) {
                        // The flag decides whether PREF_IS_FILE_PROTECTED is stored. This write
                        // runs on the IO thread.
                        flag.yes {
                            activity.getShare()?.putBooleanValue(PREF_IS_FILE_PROTECTED, true)
                        }
                        withContext(Dispatchers.Main) {

                                activity.openDoc(
                                    filePath,
                                    withPassword = true
                                )

                            onPasswordSet()
                        }


                    } else {
                        withContext(Dispatchers.Main) { dialog.updateProgressStat(activity) }
                    }
                }
            }
        }
    }
}
