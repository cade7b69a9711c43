/*
 * Receives the result of a document save or export and reacts according to classId. A value of 0
 * reports a text export, 1 and 2 report an in-place save, and any other value hands a converted
 * file on through an interstitial ad. On success, branches 0 to 2 announce newFilePath through
 * notifyNewFileCreate. On failure, each branch shows an error and sends a tracking event.
 */
package com.fendatec.editor.activity

import android.widget.Toast
import com.artifex.solib.SODocSaveListener
import com.artifex.sonui.editor.R
import com.officedocument.word.docx.document.viewer.R as AppR
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.tracking.CustomTracking

class DocEditorFragmentSaveListener(
    private val fragment: DocEditorFragment,
    private val newFilePath: String,
    private val classId: Int,
) :
    SODocSaveListener {
    // errCode 0 means the save finished successfully
    override fun onComplete(errCode: Int, extra: Int) {
        when(this.classId){
            0->{
                if (errCode == 0) {
                    // The activity is null once the fragment is detached, so the new-file notice
                    // is skipped in that case.
                    fragment.activity?.let {
                        notifyNewFileCreate(it, newFilePath)
                    }
                    fragment.showMessage(
                        fragment.context?.getString(R.string.sodk_editor_mui_export_complete), "", null)
                    CustomTracking.trackingEditFileAction("extract_text_success", fragment.userFilePath,
                        fragment.userType)

                } else {
                    fragment.showMessage(fragment.getString(AppR.string.cant_export_please_try), "", null)
                    CustomTracking.trackingEditFileAction("extract_text_failure", fragment.userFilePath,
                        fragment.userType)
                }
                // Runs on both outcomes, so the loading indicator is cleared whether or not the
                // export worked. Only this branch hides it.
                fragment.hideLoading()
            }
            1->{
                if (errCode == 0) {
                    fragment.updateUI()
                    fragment.closeEditMode()
                    CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "success")
                    fragment.activity?.let {
                        notifyNewFileCreate(it, newFilePath)
                    }
                    // Compares the enum's position, not a named constant. Ordinal 1 closes the
                    // whole activity instead of showing the message, and reordering that enum
                    // would change which open type does so.
                    if (fragment.openType.ordinal == 1){
                        fragment.activity?.finish()
                    }
                    else{
                        fragment.showMessage(fragment.context?.getString(AppR.string.save_successfully),
                            "", null)
                    }
                } else {
                    fragment.showMessage(fragment.context?.getString(R.string.sodk_editor_error_saving_document), "", null)
                    CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "failure")
                }

            }
            2->{
                // Same as branch 1, except that it always shows the success message and never
                // finishes the activity.
                if (errCode == 0) {
                    fragment.updateUI()
                    fragment.closeEditMode()
                    fragment.activity?.let {
                        notifyNewFileCreate(it, newFilePath)
                    }
                    CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "success")
                    fragment.showMessage(fragment.context?.getString(AppR.string.save_successfully), "", null)
                } else {
                    fragment.showMessage(fragment.context?.getString(R.string.sodk_editor_error_saving_document), "", null)
                    CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "failure")
                }
            }
            else->{
                if (errCode == 0) {
                    // On success nothing is tracked here. The path is passed on to
                    // DocEditorFragmentOnShareSaveFileCallback1OnSuccess1 through the ad call.
                    fragment.baseActivity?.showInterAd(
                        DocEditorFragmentOnShareSaveFileCallback1OnSuccess1(fragment, newFilePath, 1),
                        "save_file_convert"
                    )
                } else {
                    // On failure, this branch shows a short toast rather than calling showMessage,
                    // and it tracks the screen as failed.
                    Toast.makeText(fragment.context, fragment.context?.getString(AppR.string.error_sth_wrong), Toast.LENGTH_SHORT)
                        .show()
                    CustomTracking.trackingScreenActive(
                        fragment.context,
                        fragment.trackingFragmentName(),
                        "failure"
                    )

                }

            }
        }

    }
}
