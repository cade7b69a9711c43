/*
 * One object serves the same fragment as a back-press handler, an activity-result callback and a
 * page-change listener, and each method forwards to a static handler.
 */
package com.artifex.sonui.phoenix

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.artifex.sonui.editor.DocumentView
import com.artifex.sonui.editor.NUIDocView

public final class DocumentFragmentLambda11(private val fragment: DocumentFragment) : NUIDocView.GoBackHandler, ActivityResultCallback<Any>, DocumentView.ChangePageListener {

    override public fun handleGoBack():Boolean {
        return DocumentFragment.`$r8$lambda$VwiE1mJs_eu58vo31KQ_bFn_pxI`(fragment)
    }

    override public fun onActivityResult(result:Any) {
        // The callback is typed ActivityResultCallback<Any>, so the result is cast here, and
        // anything other than an ActivityResult throws ClassCastException.
        DocumentFragment.`$r8$lambda$zZETu1vLwNJaHXMVblI1nGl8H9o`(fragment,result as ActivityResult)
    }

    override public fun onPage(page:Int) {
        // Follows the same path as the listener installed in DocumentFragmentFinishStartListener,
        // so the page-number label is refreshed.
        DocumentFragmentFinishStartListener.onPageChanged(fragment,page)
    }
}
