/*
 * Reacts to the end of a save to newFilePath, treating status 0 as success and any other status as
 * failure. On success it refreshes the UI, leaves edit mode, tells the activity about the new file
 * and logs success. On failure it pops the back stack at once, shows the save-error message and
 * logs failure. Both classId branches take the same steps, and detail is never read.
 */
package com.fendatec.editor.activity

import android.util.Log

import com.artifex.solib.SODocSaveListener
import com.fendatec.wordoffice.extension.notifyNewFileCreate
import com.fendatec.wordoffice.tracking.CustomTracking
import com.officedocument.word.docx.document.viewer.R

class DocEditorFragmentExternalSyntheticLambda115(
    private val fragment: DocEditorFragment,
    private val newFilePath : String,
    private val classId : Int
) : SODocSaveListener {
    override fun onComplete(status: Int, detail: Int) {
        // classId 0 takes the first branch and every other value the second, which differs only in
        // step order and log text.
        when (classId) {
            0 -> {
                // 0 means the save succeeded
                if (status == 0) {
                    fragment.updateUI()
                    fragment.closeEditMode()
                    // Skipped when the fragment has no activity; the callback only writes a debug
                    // log.
                    fragment.activity?.notifyNewFileCreate(newFilePath) {_ ->
                        Log.d(DocEditorFragment.TAG, "clickOption:  done FInd new file")
                    }
                    CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "success")
                } else {
                    // The back stack is popped before the message is shown, so the message appears
                    // over the previous screen.
                    fragment.popBackStackImmediate()
                    fragment.showMessage(
                        fragment.context?.getString(R.string.sodk_editor_error_saving_document),
                        "",
                        null
                    )
                    // Tracking uses userFilePath, not newFilePath, so it records the path the
                    // fragment holds when the save completes.
                    CustomTracking.trackingSaveFileStatus(fragment.userFilePath, "failure")
                }
            }

            else -> {
                if (status == 0) {
                    fragment.updateUI()
                    fragment.closeEditMode()
                    // Here success is logged before the activity is notified, the reverse of
                    // branch 0.
                    CustomTracking.trackingSaveFileStatus(
                        fragment.userFilePath,
                        "success"
                    )
                    fragment.activity?.notifyNewFileCreate(newFilePath) { _ ->
                        Log.d(
                            DocEditorFragment.TAG, "clickOption:  needShowAd done FInd new file"
                        )
                    }
                } else {
                    fragment.popBackStackImmediate()
                    fragment.showMessage(
                        fragment.context?.getString(R.string.sodk_editor_error_saving_document),
                        "",
                        null
                    )
                    CustomTracking.trackingSaveFileStatus(
                        fragment.userFilePath,
                        "failure"
                    )
                }
            }
        }
    }
}
