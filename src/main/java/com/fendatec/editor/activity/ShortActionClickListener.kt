/*
 * Dispatches taps on the short Excel editing bar by classId: 0 toggles the sheet bar, 1 opens a
 * text-format popup, 2 and 3 start background or font colour tasks gated on edit rights, and any
 * other value opens an alignment popup. Each action logs a tracking event with the fragment's file
 * path and user type, then acts on the fragment's excelDocumentView, which may be null. Button
 * tints mark the control that is active or whose popup is open.
 */
package com.fendatec.editor.activity

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.fendatec.wordoffice.databinding.LayoutReadShortAlignBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortExcelBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

// classId selects which button of the short excel bar this listener handles
internal class ShortActionClickListener(
    private val fragment: ExcelEditorFragment,
    private val binding: LayoutReadShortExcelBinding,
    val classId: Int
) : (View) -> Unit {

    /**
     * The popups and their button listeners are built anew on every tap, so no popup state carries
     * over from one tap to the next.
     */
    override fun invoke(it: View) {
        when (classId) {
            0 -> {
                // isSheetBarShowing lives on the fragment and is the only record of the bar state
                // here; each branch flips it after changing the view, so the next tap takes the
                // other branch.
                if (fragment.isSheetBarShowing) {
                    CustomTracking.trackingEditFileAction(
                        "click_hide_sheet",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.hideSheetBar()
                    // Clearing the tint returns the sheet button to its default look while the bar
                    // is hidden; showing the bar tints it with the fragment's main colour.
                    binding.btnShortSheet.imageTintList = null
                    fragment.isSheetBarShowing = false
                } else {
                    CustomTracking.trackingEditFileAction(
                        "click_show_sheet",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.showSheetBar()

                    binding.btnShortSheet.imageTintList =
                        ColorStateList.valueOf(fragment.mainColorFilter())
                    fragment.isSheetBarShowing = true
                }
            }

            1 -> {
                CustomTracking.trackingEditFileAction(
                    "click_short_txt_format",
                    fragment.userFilePath,
                    fragment.userType
                )
                val textFormatPopup = PopupWindow(fragment.context)
                val textFormatPopupView = LayoutInflater.from(fragment.context)
                    .inflate(R.layout.layout_read_short_text_format, null, false)
                val textFormatPopupBinding = LayoutReadShortTextFormatBinding.bind(textFormatPopupView)
                textFormatPopup.contentView = textFormatPopupBinding.mRoot
                // A transparent ColorDrawable background, together with isOutsideTouchable, lets a
                // tap outside the popup dismiss it without drawing a visible frame around the
                // layout.
                textFormatPopup.setBackgroundDrawable(ColorDrawable(0))
                textFormatPopup.isOutsideTouchable = true
                // Syncs the popup buttons with the current selection before it is shown; every
                // button handler below calls this again after making its change.
                fragment.updateShortTextFormatUI(textFormatPopupBinding)

                textFormatPopupBinding.btnShortFontUp.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_font_up",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.run {
                        // The size grows only while below maxFontSize, so a tap at the limit
                        // changes nothing; with a max of 72, size 71 becomes 72 and further taps
                        // leave it at 72.
                        if (selectionFontSize < maxFontSize) {
                            selectionFontSize = this.selectionFontSize + 1
                        }
                        fragment.updateShortTextFormatUI(textFormatPopupBinding)
                    }
                }
                textFormatPopupBinding.btnShortFontDown.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_font_down",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.run {
                        // Mirrors the font-up clamp: the size drops only while above minFontSize,
                        // so with a min of 6, size 7 becomes 6 and stays there.
                        if (selectionFontSize > minFontSize) {
                            selectionFontSize = selectionFontSize - 1
                        }
                        fragment.updateShortTextFormatUI(textFormatPopupBinding)
                    }
                }
                textFormatPopupBinding.btnShortBold.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_bold",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    // Bold is applied through the fragment, then the popup is refreshed so its
                    // buttons show the resulting state.
                    fragment.doBold()
                    fragment.updateShortTextFormatUI(textFormatPopupBinding)
                }
                textFormatPopupBinding.btnShortItalic.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_italic",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.doItalic()
                    fragment.updateShortTextFormatUI(textFormatPopupBinding)
                }
                textFormatPopupBinding.btnShorUnderline.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_underline",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.doUnderline()
                    fragment.updateShortTextFormatUI(textFormatPopupBinding)
                }

                // On dismiss, the text-format button reached through the fragment's own binding
                // loses its tint, undoing the highlight set after the popup is shown.
                textFormatPopup.setOnDismissListener {
                    fragment.mBinding?.bottomEdit?.bottomEditShortExcel?.btnShortTextFormat?.imageTintList = null
                }
                // Anchored to documentViewHolder with an x offset of 10 and a y offset equal to
                // minus the bar's height, so the popup is lifted by one bar height; a 120 px bar
                // gives a y offset of -120.
                textFormatPopup.showAsDropDown(
                    fragment.mBinding?.documentViewHolder,
                    10,
                    binding.mRoot.height * -1
                )

                // This highlight is applied after showAsDropDown and is cleared only by the
                // dismiss listener above.
                fragment.mBinding?.bottomEdit?.bottomEditShortExcel?.btnShortTextFormat?.imageTintList =
                    ColorStateList.valueOf(fragment.mainColorFilter())
            }

            2 -> {
                CustomTracking.trackingEditFileAction(
                    "click_short_bg_color",
                    fragment.userFilePath,
                    fragment.userType
                )

                // The task is stored on the fragment before the edit-rights check, so when the
                // unlock screen is shown instead, it remains in pendingPremiumTask; users free to
                // edit run it at once. This branch passes 0 and the font-colour branch passes 1.
                fragment.pendingPremiumTask = PremiumColorTask(fragment, binding, 0)
                if (fragment.isUserFreeToEdit()) {
                    fragment.pendingPremiumTask?.invoke()
                } else {
                    // 12 is the feature code passed for the background colour action; the
                    // font-colour branch passes 7.
                    fragment.showUnlockFeature(12)
                }
            }

            3 -> {
                CustomTracking.trackingEditFileAction(
                    "click_short_font_color",
                    fragment.userFilePath,
                    fragment.userType
                )

                // Same flow as the background branch, with 1 as the task's third argument and 7 as
                // the unlock feature code.
                fragment.pendingPremiumTask = PremiumColorTask(fragment, binding, 1)
                if (fragment.isUserFreeToEdit()) {
                    fragment.pendingPremiumTask?.invoke()
                } else {
                    fragment.showUnlockFeature(7)
                }
            }

            else -> {
                // Any classId outside 0 to 3 lands here and opens the alignment popup.
                CustomTracking.trackingEditFileAction(
                    "click_short_more_align",
                    fragment.userFilePath,
                    fragment.userType
                )
                // Built the same way as the text-format popup: transparent background, outside
                // taps dismiss it, and its UI is synced before it is shown.
                val alignPopup = PopupWindow(fragment.context)
                val alignPopupView = LayoutInflater.from(fragment.context)
                    .inflate(R.layout.layout_read_short_align, null, false)
                val alignPopupBinding = LayoutReadShortAlignBinding.bind(alignPopupView)
                alignPopup.contentView = alignPopupBinding.mRoot
                alignPopup.setBackgroundDrawable(ColorDrawable(0))
                alignPopup.isOutsideTouchable = true
                fragment.updateShortAlignUI(alignPopupBinding)

                // Left, centre and right write 0, 1 and 2 to officeAlignHorizontal, and each
                // handler refreshes the popup so the chosen button shows as active.
                alignPopupBinding.btnShortAlignLeft.setOnDelayClickListener {
                    fragment.excelDocumentView?.run {
                        CustomTracking.trackingEditFileAction(
                            "click_short_align_left",
                            fragment.userFilePath,
                            fragment.userType
                        )
                        fragment.excelDocumentView?.officeAlignHorizontal = 0
                        fragment.updateShortAlignUI(alignPopupBinding)
                    }
                }

                alignPopupBinding.btnShortAlignCenter.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_align_center",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.run {
                        officeAlignHorizontal = 1
                        fragment.updateShortAlignUI(alignPopupBinding)
                    }
                }

                alignPopupBinding.btnShortAlignRight.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_align_right",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.run {
                        officeAlignHorizontal = 2
                        fragment.updateShortAlignUI(alignPopupBinding)
                    }
                }

                // The full button writes 1 to officeAlignVertical and leaves the horizontal value
                // as it was.
                alignPopupBinding.btnShortAlignFull.setOnDelayClickListener {
                    CustomTracking.trackingEditFileAction(
                        "click_short_align_full",
                        fragment.userFilePath,
                        fragment.userType
                    )
                    fragment.excelDocumentView?.run {
                        officeAlignVertical = 1
                        fragment.updateShortAlignUI(alignPopupBinding)
                    }
                }

                // Unlike the text-format popup, the tint cleared here belongs to this listener's
                // own binding, the same button that is tinted below.
                alignPopup.setOnDismissListener { binding.btnShortAlignment.imageTintList = null }
                // Placed like the text-format popup: 10 px to the right of and one bar height
                // above the document holder's drop-down position.
                alignPopup.showAsDropDown(
                    fragment.mBinding?.documentViewHolder,
                    10,
                    binding.mRoot.height * -1
                )

                binding.btnShortAlignment.imageTintList =
                    ColorStateList.valueOf(fragment.mainColorFilter())
            }
        }
    }

}
