/*
 * One class serves several save and colour callbacks, with classId deciding the behaviour. With
 * classId 0, a String success shows an interstitial chosen by install age and then shares the
 * saved file; other ids ignore success. Failure with 0 shows a save error message; otherwise edit
 * mode closes and either a load error is reported or all edits are undone before leaving the
 * screen. onAction forwards a colour string to the fragment and to the annotate tab.
 */
package com.fendatec.editor.activity

import android.content.Context
import com.artifex.solib.FileUtils
import com.fendatec.editor.bottom.BottomAnnotateFragment
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.listener.SimpleActionCallback
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.officedocument.word.docx.document.viewer.R

class DocEditorFragmentSaveFileCallback(
    private val docEditorFragment: DocEditorFragment,
    private val classId: Int,
) : SingleActionCallback<Any?>, SimpleActionCallback<Any?> {
    fun onSuccess(s: String) {
        var isScriptTestAB = false

        // With the remote flag on, install age in whole days comes from the stored first-install
        // time, and a missing time (0) counts as 0 days. Example: 100 days of elapsed milliseconds
        // gives deltaDays 100, which passes the 90-day check.
        if (FirebaseConfig.GetConfigAdsInApp.getConfigAdsInApp().enableScriptInterOldUser) {
            val mPre = OfficeApp.context().getSharedPreferences("WordOfficePreferences", Context.MODE_PRIVATE)
            val oldTime = mPre?.getLong("keyFirstInstallTime", 0) ?: 0L
            val currentTime = System.currentTimeMillis()
            val deltaDays =
                if (oldTime == 0L) 0 else ((currentTime - oldTime) / (24 * 60 * 60 * 1000)).toInt()
            // Users who installed at least 90 days ago get the alternate ad placement
            if (deltaDays >= 90){
                isScriptTestAB = true
            }
        }

        // The screen name picks the ad placement, switching to the "_after" variant for old users.
        var screen = "share_file_screen"

        if (isScriptTestAB)
            screen = "share_file_screen_after"

            // The lambda runs once the ad flow ends; the loading dialog is dismissed on both the
            // success and the exception path before the share.
            docEditorFragment.showInterAdsReadFileScript(screen) {
                try {
                    docEditorFragment.dismissDocLoadingDialog()
                    docEditorFragment.context?.let {
                        shareFile(
                            it,
                            s
                        )
                    }
                } catch (e: Exception) {
                    docEditorFragment.dismissDocLoadingDialog()
                    e.printStackTrace()
                }
            }

    }

    override fun onFailure(s: Any?) {
        when (classId) {
            0 -> {
                docEditorFragment.showMessage(
                    docEditorFragment.context?.getString(R.string.sodk_editor_mui_save_error),
                    "",
                    null
                )
            }
            else -> {
                docEditorFragment.closeEditMode()
                // A blank or missing file name means the document cannot be reopened, so the load
                // error path is taken instead of undoing.
                val fileName = FileUtils.fileNameFromUri(
                    docEditorFragment.context,
                    docEditorFragment.fileUri
                )
                if (fileName.isNullOrBlank()) {
                    docEditorFragment.onDocLoadError()
                } else {
                    // Finishing and back navigation run inside undoAll's completion lambda, so
                    // they happen only after the undo.
                    docEditorFragment.mDocumentView?.undoAll{
                        docEditorFragment.finishEditing(true)
                        docEditorFragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    }
                }
            }
        }
    }

    override fun onAction(action: Any?) {
        // A non-String action makes this cast fail.
        docEditorFragment.onDrawColorChange(action as String)
        val bottomAnnotateFragment =
            docEditorFragment.listFragmentAdapter?.listFragment
                ?.firstOrNull { it is BottomAnnotateFragment } as? BottomAnnotateFragment
        bottomAnnotateFragment?.updateDrawColor(action)
    }

    override fun onSuccess(result: Any?) {
        when (classId) {
            // Only classId 0 has a success action; it expects the result to be a String file path.
            0 -> onSuccess(result as String)
            else -> {
            }
        }
    }
}
