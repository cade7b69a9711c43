/*
 * Adapts the shared document editor for HWP files: it supplies toolbar colours and drawables, a
 * tracking name, and the three bottom tabs, and it counts opens in settings once a document loads.
 * A back press is handled in two steps. goBackAction only asks the view model, and observeData
 * collects the view model's answer. That answer either shows the set-default dialog or falls
 * through to the base back action, so back presses do nothing until observeData is collecting.
 */
package com.fendatec.editor.activity

import android.os.Bundle
import com.fendatec.editor.utils.OpenEditType
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.isSkipDocBackAds
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.launch

class LordedorEditorFragment : DocEditorFragment() {
    /**
     * Scoped to this fragment; its uiState carries the answer to each back-press check.
     */
    private val mViewModel by viewModels<DocumentReaderViewModel>()

    override fun mainColorFilterId(): Int = R.color.color_hwp_toolbar
    override fun rippleToolbarColor(): Int = R.drawable.bg_ripple_icon_hwp
    override fun mainConvertBackground(): Int = R.drawable.r4_blue_lordedor_press
    override fun mainColorFilter(): Int = ContextCompat.getColor(getNonNullContext(), R.color.color_hwp_toolbar)
    override fun trackingFragmentName(): String {
        // The convert-to-PDF open type reports the convert-to-PDF preview name; any other value reports the
        // editor name.
        return if (openType == OpenEditType.CONVERT_TO_PDF) "ConvertHWPToPDFPreviewFm" else "HWPEditorFm"
    }

    /**
     * The passed flag is not forwarded; finishing depends only on isSkipDocBackAds, finishing when
     * it is false.
     */
    override fun quitActivity(ignoreBackToHome: Boolean) {
        super.quitActivity(shouldFinish = !isSkipDocBackAds.get())
    }

    override fun bindView() {
        super.bindView()
        (mBinding as ActivityEditDocumentBinding?)?.apply {
            // The tutorial button inherited from the shared toolbar is hidden in this editor.
            toolbarEdit?.btnEditToolbarTutorial?.gone()
        }
    }

    override fun goBackAction() {
        // Does not leave directly; the result comes back through uiState and is acted on in
        // observeData.
        mViewModel.checkShowSetAppDefault(userFilePath)
    }

    override fun onDocLoadCompleted() {
        super.onDocLoadCompleted()
        // Count how many times an HWP document has been opened
        val prefRepository = SharedPrefRepository.getInstance()
        // A missing key or null preferences counts as 0, so the first open stores 1; a stored 4
        // becomes 5.
        val openCount = (prefRepository.settingPref?.getInt("keyOpenHWP", 0) ?: 0) + 1
        prefRepository.settingPref?.edit()?.putInt(
            "keyOpenHWP",
            openCount
        )?.apply()
    }

    override fun setupBottomEditTab() {
        // Tabs are added in the order File, Page, Find, all before the superclass setup runs; each
        // gets an empty arguments bundle and this fragment as its listener.
        listFragmentAdapter?.addFragment(
            BottomFileFragment().apply {
                bottomEventListener = this@LordedorEditorFragment
                bottomPDFEventListener = null
                arguments = Bundle().apply { }
            },
            getStringNonNull(R.string.file)
        )
        listFragmentAdapter?.addFragment(
            BottomPageFragment().apply {
                bottomEventListener = this@LordedorEditorFragment
                bottomSlideListener = null
                arguments = Bundle().apply { }
            },
            getStringNonNull(R.string.page)
        )
        listFragmentAdapter?.addFragment(
            BottomFindFragment().apply {
                bottomEventListener = this@LordedorEditorFragment
                arguments = Bundle().apply { }
            },
            getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_find)
        )
        super.setupBottomEditTab()
    }

    override fun observeData() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The answer to a back press: offer to set the app as default once, else go back.
                // This is collected only while the view is at least STARTED.
                mViewModel.uiState.collect { state ->
                    if (state is DocumentReaderUiState.SetAppDefault.Success) {
                        // The dialog is skipped if no activity is attached, but the view model is
                        // still told it was shown.
                        getDocActivity()?.showDialogSetAppDefault(state.filePath)
                        mViewModel.notifySetAppDefaultShown()
                    } else if (state is DocumentReaderUiState.SetAppDefault.Fail) {
                        // Back to Default, so that the next back press is answered again
                        mViewModel._uiState.value = DocumentReaderUiState.Default
                        // Calls the base back behaviour directly, because this class's override
                        // would only ask the view model again.
                        super.goBackAction()
                    }
                }
            }
        }
    }

    override fun showBottomShortUI() {
        (mBinding as ActivityEditDocumentBinding?)?.apply {
            // The short UI hides the holder and shows the edit panel with toolbar, tabs and pager,
            // while the short word row stays hidden.
            bottomHolder?.gone()

            bottomEdit?.root?.visible()
            bottomEdit?.bottomEditToolbar?.visible()
            bottomEdit?.bottomEditTabLayout?.visible()
            bottomEdit?.bottomEditShortWord?.root?.gone()
            bottomEdit?.bottomEditViewPager?.visible()
        }
    }

    override fun openEditMode() {
        // The panel is marked expanded and given the collapse icon before the superclass opens
        // edit mode.
        isBottomCollapse = false
        (mBinding as ActivityEditDocumentBinding?)?.apply {
            bottomEdit?.btnEditCollapse?.setImageResource(R.drawable.ic_toolbar_collapse)
        }
        super.openEditMode()
    }
}
