/*
 * Handles taps on the slide editor's short toolbar, picking the action from classId and logging
 * each tap with the fragment's file path and user type. Case 0 opens the text format popup
 * directly and wires its five buttons to ShortTextFormatClick with codes 0 to 4. Case 1 and every
 * other value build a ShortColorPopupTask for shape or font color. That task runs at once only
 * when isUserFreeToEdit returns true; otherwise showUnlockFeature is called instead.
 */
package com.fendatec.editor.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortSlideBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R
import com.fendatec.wordoffice.tracking.CustomTracking

// classId picks the action: 0 text format popup, 1 shape color, otherwise font color
class ShortSlideActionClick(private val fragment: SlideEditorFragment,
                            private val slideBinding: LayoutReadShortSlideBinding,
                            private val classId: Int): (View) -> Unit {
	override fun invoke(view: View) {
		when(classId){
			0->{
				CustomTracking.trackingEditFileAction("click_short_txt_format", fragment.userFilePath, fragment.userType)
				val popupShortTextFormat = PopupWindow(fragment.context)
				val textFormatPopupBinding: LayoutReadShortTextFormatBinding = LayoutReadShortTextFormatBinding.bind(LayoutInflater.from(fragment.context).inflate(R.layout.layout_read_short_text_format, null, false))
				popupShortTextFormat.contentView = textFormatPopupBinding.root
				popupShortTextFormat.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				popupShortTextFormat.isOutsideTouchable = true
				// This runs before the popup is shown, and each ShortTextFormatClick calls it
				// again after its action, so the popup reflects the latest formatting.
				fragment.updateShortTextFormatUI(textFormatPopupBinding)
				textFormatPopupBinding.btnShortFontUp.setOnDelayClickListener(ShortTextFormatClick(fragment, textFormatPopupBinding, 0),false)
				textFormatPopupBinding.btnShortFontDown.setOnDelayClickListener(ShortTextFormatClick(fragment, textFormatPopupBinding, 1),false)
				textFormatPopupBinding.btnShortBold.setOnDelayClickListener(ShortTextFormatClick(fragment, textFormatPopupBinding, 2),false)
				textFormatPopupBinding.btnShortItalic.setOnDelayClickListener(ShortTextFormatClick(fragment, textFormatPopupBinding, 3),false)
				textFormatPopupBinding.btnShorUnderline.setOnDelayClickListener(ShortTextFormatClick(fragment, textFormatPopupBinding, 4), false)
				popupShortTextFormat.setOnDismissListener { slideBinding.btnShortTextFormat.imageTintList = null }
				val editBinding = fragment.mBinding as ActivityEditDocumentBinding?
				val anchorView: RelativeLayout? = editBinding?.documentViewHolder
				val bottomEditHeight: Int? = editBinding?.bottomEdit?.root?.height
				// The popup rises by exactly one bar height; for example, 120 px gives y = -120.
				// The !! throws when the bar height is unavailable.
				popupShortTextFormat.showAsDropDown(anchorView, 10, -1 * bottomEditHeight!!)
				slideBinding.btnShortTextFormat.imageTintList = ColorStateList.valueOf(fragment.mainColorFilter())

			}

			1->{
				CustomTracking.trackingEditFileAction("click_short_shape_color", fragment.userFilePath, fragment.userType)
				// The task is stored before the check, so it stays in pendingPremiumTask even when
				// the unlock screen is shown instead of the popup.
				fragment.pendingPremiumTask = ShortColorPopupTask(fragment, slideBinding, 0)
				if (fragment.isUserFreeToEdit()) {
					fragment.pendingPremiumTask?.invoke()
				} else {
					fragment.showUnlockFeature(8)
				}
			}

			else->{
				// Any classId other than 0 and 1 lands here, and the task is built with 1, which
				// ShortColorPopupTask treats as font color because only 0 selects the shape
				// branch.
				CustomTracking.trackingEditFileAction("click_short_font_txt_color", fragment.userFilePath, fragment.userType)
				fragment.pendingPremiumTask = ShortColorPopupTask(fragment, slideBinding, 1)
				if (fragment.isUserFreeToEdit()) {
					fragment.pendingPremiumTask?.invoke()
				} else {
					fragment.showUnlockFeature(7)
				}
			}


		}
	}
}
