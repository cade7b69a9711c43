/*
 * Applies UI state from the editor fragment's flows to its views, with the behavior fixed by
 * classId at construction. Keyboard flags retint the keyboard button and post a delayed runnable.
 * Auto-scroll states update the read-mode controls and start or stop the fragment's
 * autoScrollHandler. A document sets up the toolbar and convert button according to
 * fragment.openType. The collector keeps no state of its own: it reads and writes everything
 * through the fragment and its binding, and skips any null parts.
 */
package com.fendatec.editor.activity

import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.os.Handler
import android.os.Looper
import com.fendatec.editor.utils.OpenEditType
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.extension.visibleIf
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel.AutoScrollState
import com.fendatec.wordoffice.logging.Logger
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.flow.FlowCollector

// classId 0: keyboard visibility, 1: auto scroll state, otherwise: the opened document
class UiStateCollector(
    private val fragment: DocEditorFragment,
    private val classId: Int,
) : FlowCollector<Any?> {

    /**
     * Each value is cast unchecked to the type its classId expects, so it must come from the
     * matching flow, or the cast throws.
     */
    override suspend fun emit(value: Any?) {
        when (classId) {
            0 -> {
                if (value as Boolean) {
                    fragment.mBinding?.apply {
                        bottomEdit?.btnEditKeyboard?.imageTintList =
                            ColorStateList.valueOf(fragment.mainColorFilter())
                    }
                    // The keyboard runnable is posted to the main looper after 300 ms, and earlier
                    // posts are not cancelled.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ShowKeyboardRunnable(fragment, 13),
                        300L
                    )
                } else {
                    fragment.mBinding?.apply {
                        bottomEdit?.btnEditKeyboard?.imageTintList = null
                    }
                    // Hiding waits only 100 ms, a shorter delay than showing uses.
                    Handler(Looper.getMainLooper()).postDelayed(
                        HideKeyboardRunnable(fragment, 12),
                        100L
                    )
                }
            }
            1 -> {
                val state = value as AutoScrollState
                // The edit features may appear only when the document was not opened for a PDF or
                // DOCX conversion.
                val isShowWelcome = fragment.openType != OpenEditType.CONVERT_TO_PDF &&
                        fragment.openType != OpenEditType.CONVERT_TO_DOCX
                fragment.mBinding?.apply {
                    bottomReadMode?.mBinding?.apply {
                        rootAutoScroll?.visibleIf(state.isOn)
                        // isPlay is nullable, and null counts as not playing, so the play icon is
                        // shown.
                        imgPlayStop?.setImageResource(
                            if (state.isPlay == true) R.drawable.ic_auto_pause else R.drawable.ic_auto_play
                        )
                        tvTime?.text = state.speed.toString()
                    }
                }
                fragment.mBinding?.apply {
                    // The edit button shows only when auto scroll is off, the open type allows it,
                    // and the document view exists and is not in edit mode. A null mDocumentView
                    // makes the comparison false and hides the button.
                    bottomReadMode?.setEditButton(
                        !state.isOn && isShowWelcome && fragment.mDocumentView?.isEditMode == false
                    )
                }
                fragment.mBinding?.apply {
                    bottomReadMode?.mBinding?.layoutEditBotFeature?.root?.visibleIf(
                        !state.isOn && isShowWelcome
                    )
                }
                // Each path clears pending autoScrollHandler callbacks before anything else, so a
                // repeated play state does not queue a second autoScrollRunnable from here.
                // Playing re-posts it after 1 ms, while paused or off leaves nothing queued.
                if (state.isOn) {
                    fragment.onShowPage(false)
                    if (state.isPlay == true) {
                        fragment.autoScrollHandler.removeCallbacksAndMessages(null)
                        fragment.autoScrollHandler.postDelayed(
                            fragment.autoScrollRunnable,
                            1L
                        )
                    } else {
                        fragment.autoScrollHandler.removeCallbacksAndMessages(null)
                    }
                } else {
                    fragment.autoScrollHandler.removeCallbacksAndMessages(null)
                }
            }
            else -> {
                val myDocument = value as MyDocument?
                fragment.mBinding?.apply {
                    // A null document changes nothing in the views.
                    if (myDocument == null) return@apply
                    tvToolbarName.text = fragment.fileName
                    // After-convert and convert-to-PDF show only the full-screen button and the
                    // convert button and lock the screen to portrait. Convert-to-DOCX hides the
                    // convert button and only bumps the counter. Any other type gets the normal
                    // read toolbar.
                    when (fragment.openType) {
                        OpenEditType.OPEN_AFTER_CONVERT -> {
                            fragment.initUiToolbar()
                            btnToolbarExport.gone()
                            btnToolbarSearch.gone()
                            btnToolbarFullScreen.visible()
                            btnToolbarOption.gone()
                            btnToolbarSave.gone()
                            btnConvert.visible()
                            // Portrait is requested only while the fragment is attached to an
                            // activity.
                            fragment.activity?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            bottomReadMode.gone()
                            btnConvert.setBackgroundResource(fragment.mainConvertBackground())
                            btnConvert.setOnDelayClickListener(
                                OpenClickListener(
                                    fragment,
                                    29
                                )
                            )
                        }
                        OpenEditType.CONVERT_TO_PDF -> {
                            fragment.initUiToolbar()
                            btnToolbarSave.gone()
                            btnToolbarExport.gone()
                            btnToolbarSearch.gone()
                            btnToolbarFullScreen.visible()
                            btnToolbarOption.gone()
                            fragment.activity?.requestedOrientation =
                                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            btnConvert.visible()
                            bottomReadMode.gone()
                            // Only this branch replaces the convert button's label; the
                            // after-convert branch keeps whatever text the button already has.
                            btnConvert.text = fragment.context?.getString(R.string.extract_text)
                            btnConvert.setBackgroundResource(
                                fragment.mainConvertBackground()
                            )
                            btnConvert.setOnDelayClickListener(
                                ConvertClickListener(fragment, 0)
                            )
                        }
                        OpenEditType.CONVERT_TO_DOCX -> {
                            btnConvert.gone()
                            bottomReadMode.gone()
                            // The repository lives on Logger and is created on first use, so later
                            // reads share one instance.
                            if (Logger.prefRepository == null) {
                                Logger.prefRepository = SharedPrefRepository()
                            }
                            val prefRepository = Logger.prefRepository!!
                            // Read-increment-write: a missing key reads as 0, so the first open
                            // stores 1, and a stored 4 becomes 5. With a null settingPref nothing
                            // is read or saved.
                            val countOpenFile =
                                (prefRepository.settingPref?.getInt("keyOpenFileCount", 0) ?: 0) + 1
                            // apply() commits the edit asynchronously and reports no failure.
                            prefRepository.settingPref?.edit()?.putInt("keyOpenFileCount", countOpenFile)?.apply()
                        }
                        else -> {
                            fragment.initUiToolbar()
                            fragment.mBinding?.bottomReadMode?.updateBottomFeatureView()
                            // Here the page list follows documentViewModel.isShowPageList(), while
                            // the auto-scroll path always passes false to onShowPage.
                            fragment.onShowPage(fragment.documentViewModel.isShowPageList())
                            if (Logger.prefRepository == null) {
                                Logger.prefRepository = SharedPrefRepository()
                            }
                            val prefRepository = Logger.prefRepository!!
                            val countOpenFile =
                                (prefRepository.settingPref?.getInt("keyOpenFileCount", 0) ?: 0) + 1
                            prefRepository.settingPref?.edit()?.putInt("keyOpenFileCount", countOpenFile)?.apply()
                        }
                    }
                }
            }
        }
    }
}
