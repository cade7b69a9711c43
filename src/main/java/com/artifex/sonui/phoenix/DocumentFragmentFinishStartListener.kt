package com.artifex.sonui.phoenix

import android.graphics.Rect
import android.util.Log
import com.artifex.sonui.editor.DocumentListener

/**
 * Document events go to owner, while view changes are written to thisFrag.
 */
public class DocumentFragmentFinishStartListener(private val owner: DocumentFragment, private val thisFrag:DocumentFragment) : DocumentListener {

    override public fun onDocCompleted() {
        Log.i(owner.debugTag, "onDocCompleted")
        owner.updateUI()
    }

    override public fun onPageLoaded(page:Int) {
        // The flag makes the first-load work and the page-listener setup run once, however many
        // pages load.
        if (!owner.getSomePagesLoaded())
        {
            owner.setSomePagesLoaded(true)
            owner.onSomePagesLoaded()
            // Page changes are only tracked after the first page has loaded.
            owner.getMDocumentView().setPageChangeListener(DocumentFragmentLambda11(owner))
        }
    }

    override public fun onPasswordRequired() {
        Log.i(owner.debugTag, "onPasswordRequired")
        owner.handlePassword()
    }

    override public fun onViewChanged(newScale:Float, x:Int, y:Int, selectionRect:Rect) {
        thisFrag.setScale(newScale)
        thisFrag.setScrollX(x)
        thisFrag.setScrollY(y)
        thisFrag.setSelectionRect(selectionRect)
        thisFrag.onViewChanged()
    }
    companion object{
        public fun onPageChanged(fragment:DocumentFragment, page:Int) {
            DocumentFragmentFinishStartListener.onPageLoadedLambda0(fragment,page)
        }

        private fun onPageLoadedLambda0(owner:DocumentFragment, result:Int) {
            val pageCount:Int = owner.getMDocumentView().getPageCount()
            val pageLabelTemplate:String = owner.getString(R.string.phoenix_ui_document_fragment_page_n_of_n)
            // page is zero-based, so the label shows page + 1. For example, page 0 of 12 pages
            // fills the template with 1 and 12.
            owner.updatePageNumber(String.format(pageLabelTemplate,Integer.valueOf(result + 1),Integer.valueOf(pageCount)))
        }
    }
}
