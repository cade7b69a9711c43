/*
 * Connects the document editor fragment's toolbar, bottom bar and edit-panel buttons to their
 * actions, as extension functions on DocEditorFragment that read and write its fields.
 * bindViewHandler attaches one click handler per view; most log a tracking event first, then check
 * fragment state such as isDocOpenSuccess or the document view's modified flag before acting.
 * Leaving edit mode or the screen with unsaved changes goes through RequestSaveDialog, whose
 * choices lead to closeEditMode, finishing the activity, or onSaveAction. The cast button shares a
 * display count between a display listener, a tutorial dialog and a delayed check posted on
 * mHandler. The two trailing functions return callbacks that save to a given path and report the
 * outcome to onSaveFileResult or onSavePdfResult.
 */
package com.fendatec.editor.activity

import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.widget.Toast

import com.artifex.sonui.editor.R
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.bottom.ai.BottomAiFragment.LaunchMode
import com.fendatec.editor.bottom.listener.BottomFileListener
import com.fendatec.editor.dialog.RequestSaveDialog
import com.fendatec.editor.save.DocExportToPDFFragment
import com.fendatec.wordoffice.business.dialog.CastTutorialDialog
import com.fendatec.wordoffice.business.dialog.ConflictDialog
import com.fendatec.wordoffice.business.dialog.FileInfoDialog
import com.fendatec.wordoffice.extension.click
import com.fendatec.wordoffice.extension.gone

import com.fendatec.wordoffice.tracking.CustomTracking

import java.io.File

/**
 * Every binding goes through mBinding?., so if the binding is null when this runs, no handlers are
 * attached and the buttons stay inert.
 */
fun DocEditorFragment.bindViewHandler() {
    mBinding?.txtDisplayPage?.click {
        CustomTracking.trackingEditFileAction("click_display_page_bottom", userFilePath, userType)
        // A document that failed to open gets the open-error toast here instead of the page
        // dialog, the same guard used by the edit, save and bottom go-to-page buttons.
        if (isDocOpenSuccess) {
            onGoToPage()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.sodk_editor_doc_open_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    mBinding?.imgEdit?.click {
        if (isDocOpenSuccess) {
            CustomTracking.trackingEditFileAction("click_toolbar_open_edit_mode", userFilePath, userType)
            // The bottom short actions are set up only after edit mode has been opened.
            openEditMode()
            setupBottomShortAction()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.sodk_editor_doc_open_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    mBinding?.imgFullScreen?.click {
        CustomTracking.trackingEditFileAction("click_toolbar_full_screen", userFilePath, userType)
        if (!isFullScreen) {
            toFullScreen()
        } else {
            hideFullScreen()
        }
    }

    mBinding?.imgUndo?.click {
        CustomTracking.trackingEditFileAction("click_toolbar_undo", userFilePath, userType)
        mDocumentView?.undo()
    }
    mBinding?.imgRedo?.click {
        CustomTracking.trackingEditFileAction("click_toolbar_redo", userFilePath, userType)
        mDocumentView?.redo()
    }
    mBinding?.imgInfo?.click {
        CustomTracking.trackingEditFileAction("click_toolbar_tutorial", userFilePath, userType)
        // With no context (fragment detached) the tap does nothing, not even collapsing the bottom
        // edit view.
        context?.let {
            collapseBottomEditView()
            FileInfoDialog(it, listTutorialVideo).show()
        }
    }
    mBinding?.imgDone?.click {
        // Both branches close edit mode; only the tracking event differs, and a null document view
        // counts as unmodified.
        if (mDocumentView?.isDocModified == true) {
            CustomTracking.trackingEditFileAction("click_toolbar_done_modified", userFilePath, userType)
            closeEditMode()
        } else {
            CustomTracking.trackingEditFileAction("click_toolbar_done", userFilePath, userType)
            closeEditMode()
        }
    }
    mBinding?.imgClose?.click {
        // The save prompt appears only in legal edit mode with a modified document; every other
        // case falls through to a plain close.
        if (this.isLegalEditMode) {
            mDocumentView?.let {
                if (it.isDocModified) {
                    CustomTracking.trackingEditFileAction("click_toolbar_close_modified", userFilePath, userType)
                    context?.let {
                        Utilities.hideKeyboard(it)
                        RequestSaveDialog(it, object : RequestSaveDialog.RequestSaveCallback {
                            override fun onNo() {
                                closeEditMode()
                            }

                            override fun onSaveAsPDF() {
                                onSaveAction(BottomFileListener.SaveAction.SAVE_TO_PDF)
                            }

                            override fun onSaveAsDoc() {
                                onSaveAction(BottomFileListener.SaveAction.SAVE)
                            }
                        }, 1).show()
                    }
                    // Returning here keeps the fall-through closeEditMode below from running while
                    // the save dialog is still open, so closing is left to the dialog's onNo.
                    return@click
                }
            }
        }
        CustomTracking.trackingEditFileAction("click_toolbar_close", userFilePath, userType)
        closeEditMode()
    }
    mBinding?.imgBackEdit?.click {
        goBackAction()
    }
    mBinding?.imgBack?.click {
        CustomTracking.trackingEditFileAction("click_toolbar_back", userFilePath, userType)
        // With unsaved changes the user chooses between discarding and saving; discarding and the
        // unmodified case both run checkRateApp, which receives finishing the activity as its
        // callback.
        if (mDocumentView?.isDocumentModified == true) {
            if (context != null) {
                context?.let {
                    RequestSaveDialog(it, object : RequestSaveDialog.RequestSaveCallback {
                        override fun onNo() {
                            checkRateApp {
                                activity?.finish()
                            }
                        }

                        override fun onSaveAsPDF() {
                            onSaveAction(BottomFileListener.SaveAction.SAVE_TO_PDF)
                        }

                        override fun onSaveAsDoc() {
                            onSaveAction(BottomFileListener.SaveAction.SAVE)
                        }

                    }, 0).show()
                }
            }
        } else {
            checkRateApp {
                activity?.finish()
            }
        }
    }
    mBinding?.imgBackActionSearch?.click {
        CustomTracking.trackingEditFileAction("click_hide_search_toolbar", userFilePath, userType)
        hideSearchToolbar()
    }
    mBinding?.imgClearActionSearch?.click {
        CustomTracking.trackingEditFileAction("click_clear_search_toolbar", userFilePath, userType)
        mBinding?.toolbarSearch?.edtInput?.text = ""
    }
    mBinding?.imgSaveAction?.click {
        CustomTracking.trackingEditFileAction("click_toolbar_save", userFilePath, userType)
        if (isDocOpenSuccess) {
            // Only the argument passed to onSaveAction depends on the open type: FileConfig.TEXT
            // documents pass 2, every other type passes 1.
            when (openType) {
                FileConfig.TEXT -> {
                    onSaveAction(2)
                }
                else -> {
                    onSaveAction(1)
                }
            }
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.sodk_editor_doc_open_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    mBinding?.imgShare?.click {
        CustomTracking.trackingEditFileAction("click_bottom_share", userFilePath, userType)
        onShare()
    }
    mBinding?.txtBottomCast?.click {
        CustomTracking.trackingEditFileAction("click_bottom_cast", userFilePath, userType)
        val displayManager = context?.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        // Number of currently attached secondary displays
        var countScreenShare = 0L
        // Each tap replaces the last tap's listener with one that counts displays added minus
        // displays removed since this tap; the fragment releases it at destroy. Casting is flagged
        // on when the count reaches 1 and off once it drops to 0 or below.
        castDisplayListener?.let { displayManager.unregisterDisplayListener(it) }
        // The listener is registered with a main-looper Handler, so its callbacks run on the main
        // thread, where the count, officeCastEnable and the dialog are also touched.
        displayManager.registerDisplayListener(object: DisplayManager.DisplayListener{
            override fun onDisplayAdded(displayId: Int) {
                countScreenShare++
                if (countScreenShare == 1L) {
                    // Later additions while the count is above 1 leave the flag as it is.
                    officeCastEnable = true
                }
                // Any display change cancels the pending 30-second failure check posted by
                // onEnjoy.
                mHandler.removeCallbacks(runnable)
            }

            override fun onDisplayChanged(displayId: Int) {
            }

            override fun onDisplayRemoved(displayId: Int) {
                // Example: tap, one display added (count 1, casting on), then removed (count 0),
                // so casting turns off, playback pauses and the tutorial dialog is dismissed.
                countScreenShare--
                if (countScreenShare <= 0L) {
                    officeCastEnable = false
                    mExoPlayer?.pause()
                    castTutorialDialog?.dismissDeport()
                }
                mHandler.removeCallbacks(runnable)
            }

        }.also { castDisplayListener = it }, Handler(Looper.getMainLooper()))

        context?.let {
            // A display list of one or fewer means only the default display is present, so the
            // tutorial dialog is shown; otherwise a secondary display already exists and the
            // network check below runs instead.
            if (displayManager.displays.size <= 1) {
                castTutorialDialog =
                    CastTutorialDialog(it, object : CastTutorialDialog.IOnClickScreenCastTutorial {
                        override fun onClose() {}

                        override fun onOpenMirror() {
                            // Starting the cast settings screen can throw, for example
                            // ActivityNotFoundException when no activity handles the action; the
                            // exception is printed and the tap has no visible effect.
                            try {
                                val intent = Intent()
                                intent.action = Settings.ACTION_CAST_SETTINGS
                                this@bindViewHandler.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onEnjoy() {
                            // The runnable reads countScreenShare when it runs, so it sees every
                            // display added or removed since the tap; it toasts the mirror failure
                            // only if no net display was added.
                            runnable = Runnable {
                                if (countScreenShare <= 0L) {
                                    it.toast(com.officedocument.word.docx.document.viewer.R.string.dialog_mirror_fail)
                                }
                            }
                            mHandler.removeCallbacks(runnable)
                            // 30000 ms gives the user 30 seconds to start mirroring before the
                            // failure toast.
                            mHandler.postDelayed(runnable, 30000)
                        }
                    })
                castTutorialDialog?.show()
            } else {
                val connectivityManager = it.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                var isConnected = false
                // From API 23 the active network counts as connected only if it reports a Wi-Fi,
                // cellular or Ethernet transport; any other transport, or no active network,
                // leaves isConnected false. Older versions rely on activeNetworkInfo.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    connectivityManager?.let {
                        it.activeNetwork?.let { network ->
                            val networkCapabilities = it.getNetworkCapabilities(network)
                            isConnected = networkCapabilities?.let {
                                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                        || it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                        || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                            }?: false
                        }
                    }
                } else {
                    isConnected = connectivityManager?.activeNetworkInfo?.isConnected == true
                }
                if (isConnected) {
                    openSystemCastActivity()
                } else {
                    // Without a connection the conflict dialog still lets the user proceed to the
                    // cast screen through onAllow; closing it does nothing.
                    ConflictDialog(it, getString(com.officedocument.word.docx.document.viewer.R.string.template_network_download_err_msg), object: ConflictDialog.IOnClickConflict {
                        override fun onClose() {

                        }

                        override fun onAllow() {
                            openSystemCastActivity()
                        }
                    }).show()
                }
            }
        }
    }
    mBinding?.imgOpenAi?.click {
        CustomTracking.trackingEditFileAction("click_bottom_office_ai", userFilePath, userType)
        // The collapse waits 200 ms only while the keyboard is showing; with a delay of 0 it is
        // still posted, so it runs on a later main-loop pass, never inline.
        val delay = if (baseActivity?.isKeyboardShow == true) 200L else 0L
        Utilities.hideKeyboard(context)
        Handler(Looper.getMainLooper()).postDelayed({
            collapseBottomEditView()
        }, delay)
    }
    mBinding?.txtBottomGoToPage?.click {
        CustomTracking.trackingEditFileAction("click_bottom_gotopage", userFilePath, userType)
        if (isDocOpenSuccess) {
            onGoToPage()
        } else {
            Toast.makeText(
                context,
                context?.getString(R.string.sodk_editor_doc_open_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    mBinding?.rlContentBottomEditView?.imgKeyboard?.click {
        // A null baseActivity reads as keyboard hidden, so the tap shows the keyboard.
        if (baseActivity?.isKeyboardShow == true) {
            Utilities.hideKeyboard(activity)
        } else {
            Utilities.showKeyboard(activity)
        }
    }
    mBinding?.rlContentBottomEditView?.imgCollapse?.click {
        // A collapsed panel is reopened through openEditMode after the keyboard is hidden, using
        // the same 200 ms or 0 ms delay as the AI button.
        if (this.isBottomCollapse) {
            val delay = if (baseActivity?.isKeyboardShow == true) 200L else 0L
            Utilities.hideKeyboard(context)
            Handler(Looper.getMainLooper()).postDelayed({
                openEditMode()
            }, delay)
        } else {
            collapseBottomEditView()
        }
    }
    mBinding?.rlContentBottomEditView?.txtTranslate?.click {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_ai_translate")
        handleUserSelect(LaunchMode.TRANSLATE)
    }
    mBinding?.rlContentBottomEditView?.txtSumary?.click {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_ai_summary")
        handleUserSelect(LaunchMode.SUMMARIZE)
    }
    mBinding?.rlContentBottomEditView?.textAiEdit?.click {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_ai_chat")
        handleUserSelect(LaunchMode.AI_CHAT)
    }
    mBinding?.rlContentBottomEditView?.txtExtractText?.click {
        // The extract type is always "docx", whatever the document's open type.
        onExtractText("docx")
    }
    mBinding?.rlContentBottomEditView?.txtExportPdf?.click {
        // The export screen receives the current file's path under the "path" argument.
        val file = File(userFilePath)
        val exportFragment = DocExportToPDFFragment()
        exportFragment.arguments = Bundle().apply {
            putString("path", file.path)
        }
        // The export screen supplies the chosen output path; the PDF is written by the document
        // view and reported through onSavePdfResult, the same flow savePdfAction builds. With no
        // document view nothing is written or reported.
        exportFragment.saveActionCallback = { newFilePath ->
            mDocumentView?.savePDF(newFilePath) { result, _ ->
                onSavePdfResult(newFilePath, result)
            }
        }
        addFragment(exportFragment, true)
    }
    mBinding?.rlContentBottomEditView?.txtCheckSpell?.click {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_ai_check_spelling")
        handleUserSelect(LaunchMode.CHECK_SPELLING)
    }
    mBinding?.imgCloseBot?.click {
        CustomTracking.trackingScreenActive(context, trackingFragmentName(), "click_close_bot_ai")
        // The bottom AI option container is only hidden, not removed.
        mBinding?.bottomAiOption?.container?.gone()
    }
}

/**
 * Returns a callback rather than saving at once: invoking it with a path saves the document there
 * and passes the result to onSaveFileResult. The result type is nullable because the lambda yields
 * null when mDocumentView is null, in which case nothing is saved or reported.
 */
fun DocEditorFragment.saveFileAction(): (String) -> Unit? = {
    mDocumentView?.saveTo(it) { result, _ ->
        onSaveFileResult(it, result)
    }
}

/**
 * PDF counterpart of saveFileAction: the returned callback writes a PDF to the given path and
 * reports to onSavePdfResult, and yields null without saving when there is no document view.
 */
fun DocEditorFragment.savePdfAction(): (String) -> Unit? = { newFilePath ->
    mDocumentView?.savePDF(newFilePath) { result, _ ->
        onSavePdfResult(newFilePath, result)
    }
}
