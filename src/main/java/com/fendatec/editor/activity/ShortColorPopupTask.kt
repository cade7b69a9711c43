/*
 * Builds and shows a color swatch popup for the slide editor, for shape fill when classId is 0 and
 * for font color otherwise. Both branches inflate the same swatch layout and wire every child of
 * its three rows to a click handler that reads that swatch's tag string. They then place the popup
 * above the bottom edit bar and tint the toolbar button that opened it until the popup is
 * dismissed. Shape swatches go through ShortColorFillClick to the document view's selection fill
 * color, while font swatches go to a SlideEditorBindViewAction created with code 5.
 */
package com.fendatec.editor.activity

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.fendatec.wordoffice.databinding.ActivityEditDocumentBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortColorBinding
import com.fendatec.wordoffice.databinding.LayoutReadShortSlideBinding
import com.fendatec.wordoffice.extension.setOnDelayClickListener
import com.officedocument.word.docx.document.viewer.R

// classId 0 shows the shape color popup, otherwise the font color popup
class ShortColorPopupTask(private val fragment: SlideEditorFragment, private val slideBinding: LayoutReadShortSlideBinding, private val classId: Int): () -> Unit{
	/**
	 * Each call creates a new PopupWindow and inflates a fresh binding, so nothing is kept between
	 * calls.
	 */
	override fun invoke() {
		when(classId){
			0->{
				val popupShortColor = PopupWindow(fragment.context)
				val binding = LayoutReadShortColorBinding.bind(LayoutInflater.from(fragment.context).inflate(R.layout.layout_read_short_color, null, false))
				popupShortColor.contentView = binding.root
				// The transparent background drawable is set together with isOutsideTouchable so
				// that a touch outside the popup dismisses it.
				popupShortColor.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				popupShortColor.isOutsideTouchable = true
				val colorRow1 = binding.fontcolorsRow1
				val colorRow2 = binding.fontcolorsRow2
				val colorRow3 = binding.fontcolorsRow3
				// Each swatch gets its own ShortColorFillClick that holds the row and index, and
				// the color comes from that child's tag when it is clicked.
				for (idLayout in 0 until colorRow1.childCount) {
					colorRow1.getChildAt(idLayout).setOnDelayClickListener(ShortColorFillClick(fragment, colorRow1, idLayout, 0),false)
				}
				for (idLayout in 0 until colorRow2.childCount) {
					colorRow2.getChildAt(idLayout).setOnDelayClickListener(ShortColorFillClick(fragment, colorRow2, idLayout, 1),false)
				}
				for (idLayout in 0 until colorRow3.childCount) {
					colorRow3.getChildAt(idLayout).setOnDelayClickListener(ShortColorFillClick(fragment, colorRow3, idLayout, 2),false)
				}
				// Clearing the tint on dismiss undoes the highlight applied after showing, so the
				// button looks idle again once the popup closes.
				popupShortColor.setOnDismissListener { slideBinding.btnShortShapeColor.imageTintList = null }
				val editBinding = fragment.mBinding as ActivityEditDocumentBinding?
				val anchorView: RelativeLayout? = editBinding?.documentViewHolder
				val bottomEditHeight: Int? = editBinding?.bottomEdit?.root?.height
				// With a bottom bar 120 px tall, y becomes (-2.5 * 120).toInt() = -300, which
				// lifts the popup 300 px above the anchor's bottom edge, 10 px in from its left;
				// the !! throws if the binding or the bar is null.
				popupShortColor.showAsDropDown(anchorView, 10, (-2.5 * bottomEditHeight!!).toInt())
				slideBinding.btnShortShapeColor.imageTintList = ColorStateList.valueOf(fragment.mainColorFilter())
				System.out.println()


			}
			else->{
				val popupShortColor = PopupWindow(fragment.context)

				val colorPopupBinding =
					LayoutReadShortColorBinding.bind(LayoutInflater.from(fragment.context).inflate(R.layout.layout_read_short_color, null, false))
				popupShortColor.contentView = colorPopupBinding.root
				popupShortColor.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
				popupShortColor.isOutsideTouchable = true
				val eventHandler = SlideEditorBindViewAction(fragment, 5)
				val colorRow1 = colorPopupBinding.fontcolorsRow1
				val colorRow2 = colorPopupBinding.fontcolorsRow2
				val colorRow3 = colorPopupBinding.fontcolorsRow3
				for (idLayout in 0 until colorRow1.childCount) {
					// The lambda looks up the child's tag at click time, not at wiring time, and
					// passes the string to the handler.
					colorRow1.getChildAt(idLayout).setOnDelayClickListener({ eventHandler(colorRow1.getChildAt(idLayout).tag.toString()) }, false)
				}
				for (idLayout in 0 until colorRow2.childCount) {
					colorRow2.getChildAt(idLayout).setOnDelayClickListener({ eventHandler(colorRow2.getChildAt(idLayout).tag.toString()) }, false)
				}
				for (idLayout in 0 until colorRow3.childCount) {
					colorRow3.getChildAt(idLayout).setOnDelayClickListener({ eventHandler(colorRow3.getChildAt(idLayout).tag.toString()) }, false)
				}
				popupShortColor.setOnDismissListener { slideBinding.btnShortFontColor.imageTintList = null }
				val editBinding = fragment.mBinding as ActivityEditDocumentBinding?
				val anchorView: RelativeLayout? = editBinding?.documentViewHolder
				// Here a missing binding or bar gives a height of 0, so the popup sits at the
				// anchor's bottom edge instead of throwing.
				val bottomEditHeight: Int = editBinding?.bottomEdit?.root?.height ?: 0
				popupShortColor.showAsDropDown(anchorView, 10, (-2.5 * bottomEditHeight).toInt())
				slideBinding.btnShortFontColor.imageTintList = ColorStateList.valueOf(fragment.mainColorFilter())
				System.out.println()
			}
		}
	}
}
