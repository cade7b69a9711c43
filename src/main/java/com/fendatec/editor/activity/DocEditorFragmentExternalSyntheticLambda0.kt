/*
 * Runs one of several UI steps on DocEditorFragment, chosen by classId, so one Runnable type can
 * be posted for many deferred tasks. Cases 0 to 16 each do one fixed step. These include leaving
 * edit mode, showing the AI option panel or the bottom banner, expanding or collapsing the bottom
 * edit view, starting the document view, refreshing the UI, clearing the selection, hiding the
 * toolbar name and focusing the search input. Any classId outside 0 to 16 falls to the else
 * branch, which applies the same banner rule as cases 2, 4 to 7, 12 and 15.
 */
package com.fendatec.editor.activity

import com.artifex.sonui.editor.DocumentViewXls
import com.fendatec.wordoffice.extension.gone
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.extension.visibleIf
import com.dortalor.android.sdk.IKSdkOptions

/**
 * fragment is read only when run() executes, so each step sees whatever binding and document view
 * exist at that moment rather than at construction.
 */
class DocEditorFragmentExternalSyntheticLambda0(private val fragment: DocEditorFragment, private val classId : Int) :
    Runnable {

    override fun run() {
        // If the binding or document view is null, the safe calls skip that step without error.
        when (classId) {
            0 -> {
                val docView = fragment.mDocumentView
                // initEditText is only called on the spreadsheet view type; other view types skip
                // it but still leave edit mode below.
                if (docView is DocumentViewXls) {
                    docView.initEditText(fragment.mBinding?.toolbarFxText)
                }

                // Runs for any document view type, so edit mode is switched off even when the
                // earlier type check fails.
                fragment.mDocumentView?.changeEditMode(false)
            }

            1 -> {
                fragment.mBinding?.bottomAiOption?.root?.visible()
                // Both the root and its inner container are made visible.
                fragment.mBinding?.bottomAiOption?.container?.visible()
            }

            2 -> {
                // Banner visibility follows shouldLoadAds() as evaluated when this runs, not when
                // the Runnable was created.
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            3 -> {
                fragment.expandBottomEditView()
            }

            4 -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            5 -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            6 -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            7 -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            8 -> {
                fragment.startDocumentView()
                // The flag is written only after startDocumentView() returns, so an exception
                // there leaves it unset.
                IKSdkOptions.c = true
            }

            9 -> {
                fragment.updateUI()
            }

            10 -> {
                fragment.mDocumentView?.clearSelection()
            }

            11 -> {
                fragment.mBinding?.tvToolbarName?.gone()
                fragment.mBinding?.dividerName?.gone()
                // A null token removes every pending callback and message on the fragment's
                // handler.
                fragment.handler.removeCallbacksAndMessages(null)
            }

            12 -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            13 -> {
                fragment.collapseBottomEditView()
            }

            14 -> {
                fragment.mBinding?.toolbarTopSearch?.edtInput?.requestFocus()
            }

            15 -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }

            16 -> {
                // Case 16 hides the banner without consulting shouldLoadAds().
                fragment.mBinding?.layoutBannerBottom?.gone()
            }

            else -> {
                fragment.mBinding?.layoutBannerBottom?.visibleIf(fragment.shouldLoadAds())
            }
        }
    }
}
