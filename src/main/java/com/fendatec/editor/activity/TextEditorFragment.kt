/*
 * Sets up the plain-text variant of the document editor fragment. It turns off saving and reward
 * loading, hides the toolbar tutorial button, and fills the bottom edit pager with File, Page and
 * Find tabs before the parent's own tab setup runs. It also supplies the text-specific toolbar
 * colour and background drawables. Its trackingFragmentName names a separate preview screen when
 * the document was opened for PDF conversion.
 */
package com.fendatec.editor.activity

import android.os.Bundle
import com.fendatec.editor.utils.OpenEditType

import androidx.core.content.ContextCompat

import com.fendatec.editor.bottom.BottomFileFragment
import com.fendatec.editor.bottom.BottomFindFragment
import com.fendatec.editor.bottom.BottomPageFragment
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.extension.getStringNonNull
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.officedocument.word.docx.document.viewer.R

open class TextEditorFragment : DocEditorFragment() {
    override fun trackingFragmentName(): String {
        // The convert-to-PDF open type is reported as the text-to-PDF conversion preview; every other openType is
        // reported as the text editor.
        return if (openType == OpenEditType.CONVERT_TO_PDF) {
            "ConvertTextToPDFPreviewFm"
        } else {
            "TextEditorFm"
        }
    }

    /**
     * This returns false for every document and open type.
     */
    override fun isUserAllowToSave(): Boolean = false

    override fun allowLoadReward(): Boolean = false

    override fun bindView() {
        // The tutorial button is hidden after the parent's bindView returns, so nothing that call
        // does can leave it visible.
        super.bindView()
        (mBinding as ActivityEditDocumentBinding?)?.toolbarEdit?.btnEditToolbarTutorial?.gone()
    }

    override fun setupBottomEditTab() {
        // Edit bottom
        listFragmentAdapter?.apply {
            // The tabs are added in the order File, Page, Find, and all of them are added before
            // super.setupBottomEditTab runs. Each one gets this fragment as its
            // bottomEventListener and an empty Bundle as arguments. The PDF and slide listeners
            // are left null. If listFragmentAdapter is null, no tabs are added, but the parent's
            // setup still runs.
            addFragment(BottomFileFragment().apply {
                bottomEventListener = this@TextEditorFragment
                bottomPDFEventListener = null
                arguments = Bundle()
            }, getStringNonNull(R.string.file))
            addFragment(BottomPageFragment().apply {
                bottomEventListener = this@TextEditorFragment
                bottomSlideListener = null
                arguments = Bundle()
            }, getStringNonNull(R.string.page))
            addFragment(BottomFindFragment().apply {
                bottomEventListener = this@TextEditorFragment
                arguments = Bundle()
            }, getStringNonNull(com.artifex.sonui.editor.R.string.sodk_editor_find))
        }
        super.setupBottomEditTab()
    }

    override fun openEditMode() {
        // The collapse flag and its icon are reset before the parent's openEditMode runs, so edit
        // mode always opens with the bottom panel expanded.
        isBottomCollapse = false
        (mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.btnEditCollapse
            ?.setImageResource(R.drawable.ic_toolbar_collapse)
        super.openEditMode()
    }

    /**
     * This shows the full edit toolbar, tab layout and pager, and hides bottomHolder and the short
     * word row. If mBinding is null, each safe call does nothing.
     */
    override fun showBottomShortUI() {
        (mBinding as ActivityEditDocumentBinding?)?.bottomHolder?.gone()
        (mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.root?.visible()
        (mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.bottomEditToolbar?.visible()
        (mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.bottomEditTabLayout?.visible()
        (mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.bottomEditShortWord?.root?.gone()
        (mBinding as ActivityEditDocumentBinding?)?.bottomEdit?.bottomEditViewPager?.visible()
    }

    /**
     * Color for other types
     */
    override fun mainColorFilter(): Int {
        // The colour id from mainColorFilterId is resolved to a colour int, so a subclass that
        // overrides only the id changes both methods.
        return ContextCompat.getColor(nonNullContext, mainColorFilterId())
    }

    override fun mainColorFilterId(): Int {
        return R.color.color_other_toolbar
    }
    override fun rippleToolbarColor(): Int {
        return R.drawable.bg_ripple_icon_other
    }
    override fun mainConvertBackground(): Int {
        return R.drawable.r4_blue_other_press
    }
    override fun mainPressBackground(): Int {
        return R.drawable.r0_edit_selection_txt
    }
    override fun mainPressSquare(): Int {
        return R.drawable.r8_edit_selection_txt
    }
}
