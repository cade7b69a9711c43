/*
 * Performs one text formatting action from the short format popup, chosen by classId, after
 * logging the tap. Font size steps by 1 within the document view's minimum and maximum, while
 * bold, italic and underline are handed to the fragment. Each branch that reaches its action then
 * calls updateShortTextFormatUI so the popup shows the new state.
 */
package com.fendatec.editor.activity

import android.view.View
import com.fendatec.wordoffice.databinding.LayoutReadShortTextFormatBinding
import com.fendatec.wordoffice.tracking.CustomTracking

// classId picks the action: 0 font up, 1 font down, 2 bold, 3 italic, otherwise underline
class ShortTextFormatClick(private val fragment: SlideEditorFragment, private val textFormatPopupBinding: LayoutReadShortTextFormatBinding, private val classId: Int) :
	(View) -> Unit {
	override fun invoke(clickedView: View) {
		when(classId){
			0->{
				CustomTracking.trackingEditFileAction("click_short_font_up", fragment.userFilePath, fragment.userType)
				// Without a document view, the tap is logged but nothing else happens, not even
				// the UI refresh.
				val view = fragment.slideDocumentView ?: return

				// The bound is checked before stepping: with a maximum of 72, a size of 72 stays
				// at 72 and a size of 71 becomes 72.
				if (view.selectionFontSize < view.getMaxFontSize()) {
					view.selectionFontSize = view.selectionFontSize + 1f
				}
				fragment.updateShortTextFormatUI(textFormatPopupBinding)
			}
			1->{
				CustomTracking.trackingEditFileAction("click_short_font_down", fragment.userFilePath, fragment.userType)
				val view = fragment.slideDocumentView ?: return

				// The lower bound works the same way, so a size at the minimum is left unchanged
				// while the popup is still refreshed.
				if (view.selectionFontSize > view.getMinFontSize()) {
					view.selectionFontSize = view.selectionFontSize - 1f
				}
				fragment.updateShortTextFormatUI(textFormatPopupBinding)
			}

			2 -> {
				CustomTracking.trackingEditFileAction("click_short_font_bold", fragment.userFilePath, fragment.userType)
				fragment.doBold()
				fragment.updateShortTextFormatUI(textFormatPopupBinding)
			}
			3 -> {
				CustomTracking.trackingEditFileAction("click_short_font_italic", fragment.userFilePath, fragment.userType)
				fragment.doItalic()
				fragment.updateShortTextFormatUI(textFormatPopupBinding)
			}
			else -> {
				CustomTracking.trackingEditFileAction("click_short_underline", fragment.userFilePath, fragment.userType)
				fragment.doUnderline()
				fragment.updateShortTextFormatUI(textFormatPopupBinding)
			}
		}
	}
}
