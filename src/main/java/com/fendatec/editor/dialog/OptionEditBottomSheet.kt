/*
 * A bottom sheet of actions for the current document: onCreate places a lazily built native ad
 * widget in the sheet's ad container, and bindData wires each option button to a logging call and,
 * for most buttons, to a matching callback on optionClickListener before closing the sheet. A
 * coroutine in the dialog's lifecycle scope keeps the favorite button's selected state in step
 * with viewModel.currentDocument. The listener is assigned from outside after construction, and
 * while it is null the buttons reach no callback.
 */
package com.fendatec.editor.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.lifecycleScope

import com.fendatec.editor.activity.ActionOptionListener
import com.fendatec.wordoffice.base.BaseBottomSheetDialog
import com.fendatec.wordoffice.databinding.OptionEditBottomSheetBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.fendatec.wordoffice.extension.visible
import com.fendatec.wordoffice.viewmodel.MyDocumentViewModel
import com.dortalor.android.sdk.data.dto.pub.IkmAdRequest
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.dortalor.sdk.ik_sdk.d0.a
import com.officedocument.word.docx.document.viewer.R

import com.fendatec.wordoffice.extension.isInternet

import kotlinx.coroutines.launch

class OptionEditBottomSheet(
    internal val viewModel: MyDocumentViewModel,
    context: Context
) : BaseBottomSheetDialog<OptionEditBottomSheetBinding>(context, R.layout.option_edit_bottom_sheet) {
    /**
     * The widget is created on the first read of value with no locking, so it is only read from
     * the main thread here. Its transparent background lets the sheet's own background show
     * through.
     */
    private val widgetAdViewDelegate = lazy(LazyThreadSafetyMode.NONE) {
        IkmWidgetAdView(context).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
    }
    /**
     * This receives the chosen action. A null value leaves each button logging and dismissing
     * without any callback.
     */
    internal var optionClickListener: ActionOptionListener? = null

    override fun getDialogName(): String {
        return "OptionEditBottomSheet"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding?.apply {
            (flContainerAds.parent as? FrameLayout)?.removeView(flContainerAds)
            (widgetAdViewDelegate.value.parent as? FrameLayout)?.removeView(widgetAdViewDelegate.value)
            flContainerAds.addView(widgetAdViewDelegate.value)
            flContainerAds.visible()
            widgetAdViewDelegate.value.apply {
                val lifecycle = this@OptionEditBottomSheet.lifecycle
                visible()

                // Lifecycle attachment, template setup and the load happen only while no ad is
                // loaded, so an ad that is already showing is kept.
                if (!isIkmLoadSuccess) {
                    attachLifecycle(lifecycle)
                    // Small native ad template
                    val template = LayoutInflater.from(context).inflate(
                        R.layout.layout_custom_ad_native_small,
                        null,
                        false
                    ) as IkmWidgetAdLayout
                    template.apply {
                        setTitleView(findViewById(R.id.customNativeInList_headline))
                        setBodyView(findViewById(R.id.customNativeInList_body))
                        setCallToActionView(findViewById(R.id.customNativeInList_call_to_action))
                        setIconView(findViewById(R.id.customNativeInList_app_icon))
                    }
                    // The ad request needs an activity. With no owner activity, nothing is loaded,
                    // but the container stays visible.
                    ownerActivity?.let { showNativeAd(it, template, IkmAdRequest.Builder().build()) }
                }
            }
        }

    }


    override fun bindData() {
        mBinding?.apply {
            // The event name is chosen from the favorite state before the click. Unlike the other
            // buttons this one does not dismiss the sheet, so the toggled state is shown by the
            // collector below once the view model changes.
            btnFavorite.setOnDelayClickListener {
                logAction(
                    if ((viewModel.currentDocument.value?.isFavorite == true)) {
                        "click_unfavorite"
                    } else {
                        "click_favorite"
                    }
                )

                optionClickListener?.onFavorite()
            }

            // This option is not logged before its callback.
            btnSetPassword.setOnDelayClickListener {
                optionClickListener?.onSetPassword()
                dismiss()
            }

            btnExportToPdf.setOnDelayClickListener {
                logAction("click_convert_to_pdf")
                optionClickListener?.onConvertToPDF()
                dismiss()
            }

            btnExportToWord.setOnDelayClickListener {
                logAction("click_convert_to_docx")
                optionClickListener?.onConvertToDocx()
                dismiss()
            }

            btnMerge.setOnDelayClickListener {
                logAction("click_merge_pdf")
                optionClickListener?.onMergePDF()
                dismiss()
            }

            // Split only logs and dismisses; it calls no callback.
            btnSplit.setOnDelayClickListener {
                logAction("click_extract_page_pdf")
                dismiss()
            }

            btnShortcut.setOnDelayClickListener {
                logAction("click_shortcut")
                optionClickListener?.onCreateShortcut()
                dismiss()
            }

            btnInfo.setOnDelayClickListener {
                logAction("click_info")
                optionClickListener?.onInformation()
                dismiss()
            }

            // Despite its name, btnPage logs "click_share" and calls onShare.
            btnPage.setOnDelayClickListener {
                logAction("click_share")
                optionClickListener?.onShare()
                dismiss()
            }

            btnRename.setOnDelayClickListener {
                logAction("click_rename")
                optionClickListener?.onRename()
                dismiss()
            }

            btnDelete.setOnDelayClickListener {
                logAction("click_delete")
                // The sheet closes only when onDelete returns a non-null value. A null listener or
                // a null result keeps it open.
                optionClickListener?.onDelete()?.let {
                    dismiss()
                }
            }
        }


        // Collection runs until the lifecycle scope is cancelled. A null document or a missing
        // favorite flag clears the selection.
        lifecycleScope.launch {
            viewModel.currentDocument.collect {
                mBinding?.btnFavorite?.isSelected = it?.isFavorite ?: false
            }
        }
    }

    // Reports a click on one of the sheet's options as a "screen_active" event.
    private fun logAction(actionName: String) {
        // Every event carries action_type "action" and this sheet's screen name. action_name and
        // internet_status vary per call, and connectivity is checked at click time.
        val bundle = Bundle().apply {
            putString("action_type", "action")
            putString("screen_name", "OptionEditBottomSheet")
        }
        bundle.putString("action_name", actionName)
        bundle.putString("internet_status", if (context.isInternet()) "yes" else "no")
        a.a("screen_active", bundle)
    }

}
