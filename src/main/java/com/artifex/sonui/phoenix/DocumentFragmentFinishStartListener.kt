/*
 * Receives loading and view events from the editor's DocumentView and forwards them into
 * DocumentFragment instances. Load completion and password requests go to owner. Scale, scroll and
 * selection changes are copied onto thisFrag before it is told the view changed. The first loaded
 * page sets owner.somePagesLoaded and installs a page-change listener, so later page changes
 * refresh the page-number label through the companion's onPageChanged.
 */
package com.artifex.sonui.phoenix

import android.graphics.Rect
import android.util.Log
import com.artifex.sonui.editor.DocumentListener
import com.artifex.sonui.editor.DocumentView

public class DocumentFragmentFinishStartListener(private val owner: DocumentFragment, private val thisFrag:DocumentFragment) : DocumentListener {

    override public fun onDocCompleted() {
        Log.i(DocumentFragment::class.java.simpleName, "onDocCompleted")
        owner.updateUI()
    }

    override public fun onPageLoaded(page:Int) {
        // The somePagesLoaded flag lets this block run only on the first page load, so the
        // page-change listener is installed once and later loads do nothing.
        if (!owner.somePagesLoaded)
        {
            owner.somePagesLoaded = true
            owner.onSomePagesLoaded()
            owner.mDocumentView.setPageChangeListener(DocumentView.ChangePageListener { page -> onPageChanged(owner, page) })
        }
    }

    override public fun onPasswordRequired() {
        Log.i(DocumentFragment::class.java.simpleName, "onPasswordRequired")
        owner.handlePassword()
    }

    override public fun onViewChanged(newScale:Float, x:Int, y:Int, selectionRect:Rect?) {
        thisFrag.scale = newScale
        thisFrag.scrollX = x
        thisFrag.scrollY = y
        thisFrag.selectionRect = selectionRect
        thisFrag.onViewChanged()
    }
    companion object{
        public fun onPageChanged(fragment:DocumentFragment, page:Int) {
            DocumentFragmentFinishStartListener.onPageLoadedLambda0(fragment,page)
        }

        /**
         * result is a zero-based page index. For index 0 in a 12-page document, String.format
         * receives 1 and then 12.
         */
        private fun onPageLoadedLambda0(owner:DocumentFragment, result:Int) {
            val pageCount:Int = owner.mDocumentView.pageCount
            val pageLabelTemplate:String = owner.getString(R.string.phoenix_ui_document_fragment_page_n_of_n)
            owner.updatePageNumber(String.format(pageLabelTemplate,Integer.valueOf(result + 1),Integer.valueOf(pageCount)))
        }
    }
}
