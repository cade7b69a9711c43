package com.fendatec.editor.activity

import android.view.View
import android.widget.LinearLayout

// Applies the color stored in the tag of the clicked swatch as the selection fill color
class ShortColorFillClick(private val fragment: SlideEditorFragment,private val colorRow: LinearLayout,private val index: Int,private val classId: Int): (View) -> Unit{
	/**
	 * The color comes from the swatch's tag at click time; every classId applies it the same way,
	 * as fill color.
	 */
	override fun invoke(view: View) {
		when(classId){
			0->{
				fragment.slideDocumentView?.setSelectionFillColor(colorRow.getChildAt(index).tag.toString())
			}
			1->{
				fragment.slideDocumentView?.setSelectionFillColor(colorRow.getChildAt(index).tag.toString())
			}
			else->{
				fragment.slideDocumentView?.setSelectionFillColor(colorRow.getChildAt(index).tag.toString())
			}
		}

	}

}
