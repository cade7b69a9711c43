/*
 * Bottom bar for read mode that inflates layout_read_short_mode into itself and shows or hides its
 * auto-scroll panel, page list and edit button by passing flags to visibleIf. It also holds
 * listPreviewItem and pdfPreviewAdapter, which ListPageScrollListener rewrites and notifies as
 * page bitmaps load. Every method reaches child views through mBinding with safe calls, so a call
 * made while the binding is null does nothing.
 */
package com.fendatec.editor.bottom.readmode

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import com.fendatec.editor.adapter.PdfPreviewAdapter
import com.fendatec.wordoffice.databinding.LayoutReadShortModeBinding
import com.fendatec.wordoffice.extension.visibleIf
import com.fendatec.wordoffice.model.data.PDFPreviewItem
import com.officedocument.word.docx.document.viewer.R

class BottomReadModeView : ConstraintLayout {
    /**
     * Set at the end of the constructor and never cleared in this class.
     */
    var mBinding: LayoutReadShortModeBinding? = null
    /**
     * Entry positions double as PdfRenderer page numbers, since the scroll listener renders
     * openPage(index) into the entry at the same index.
     */
    val listPreviewItem = arrayListOf<PDFPreviewItem>()
    /**
     * If this is null, bitmaps stored by the scroll listener change the data but no row is
     * redrawn.
     */
    var pdfPreviewAdapter: PdfPreviewAdapter? = null
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // Inflated with attachToRoot false and then added, so the inflated root is both a child of
        // this view and the view the binding is bound to.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_read_short_mode, this, false)
        addView(view)
        mBinding = LayoutReadShortModeBinding.bind(view)
    }

    fun setAutoScrollViews(isVisible: Boolean) {
        mBinding?.autoScrollContainer?.visibleIf(isVisible)
    }



    fun setPageView(isVisible: Boolean) {
        mBinding?.listPageView?.visibleIf(isVisible)
    }

    fun setEditButton(isVisible: Boolean) {
        mBinding?.fabEdit?.visibleIf(isVisible)
    }

    /**
     * colorId is a color value, not a resource id; the spot shadow is tinted only on API 28 and
     * above, where that property exists.
     */
    fun setEditButtonColor(@ColorInt colorId: Int) {
        mBinding?.fabEdit?.backgroundTintList = ColorStateList.valueOf(colorId)
        if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
            mBinding?.fabEdit?.outlineSpotShadowColor = colorId
        }
    }
    /**
     * Sets one listener per button, so calling it again replaces the earlier listeners.
     */
    fun setupAutoScroll(listener: AutoScrollEvent){
        mBinding?.apply {
            btnAutoScroll.setOnClickListener {
                listener.onPlayClick()
            }
            btnDecreaseSpeed.setOnClickListener {
                listener.onDecreaseSpeed()
            }
            btnIncreaseSpeed.setOnClickListener {
                listener.onIncreaseSpeed()
            }
            btnClose.setOnClickListener {
                listener.onClose()
            }
        }
    }

    /**
     * Only ever makes these four nested bottomFeature buttons visible; nothing here hides them
     * again.
     */
    fun updateBottomFeatureView(){
        mBinding?.bottomFeature?.btnViewMode?.visibleIf(true)
        mBinding?.bottomFeature?.btnAutoScroll?.visibleIf(true)
        mBinding?.bottomFeature?.btnScreenMirror?.visibleIf(true)
        mBinding?.bottomFeature?.btnShare?.visibleIf(true)
    }

    interface AutoScrollEvent {
        fun onPlayClick()
        fun onDecreaseSpeed()
        fun onIncreaseSpeed()
        fun onClose()
    }

}
