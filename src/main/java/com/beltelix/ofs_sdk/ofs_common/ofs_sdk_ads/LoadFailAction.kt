package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.view.View
import android.view.ViewGroup

import com.facebook.shimmer.ShimmerFrameLayout
import com.officedocument.word.docx.document.viewer.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hides the container and its shimmer, then reports the failure through callbackFail, which may be
 * null. Function object usable wherever a () -> Unit is expected; with only a lambda, each call
 * forwards to it.
 */
class LoadFailAction(private val viewGroup: ViewGroup?, private val callbackFail: (() -> Unit)?) : () -> Unit {

    constructor(loadFailAction: () -> Unit) : this(null, loadFailAction)

    override fun invoke() {
        // Runs on the calling thread; the shimmer is hidden later on Main, so callbackFail may run
        // first.
        this.viewGroup?.visibility = View.GONE
        GlobalScope.launch(Dispatchers.Main) {
            this@LoadFailAction.viewGroup?.findViewById<ShimmerFrameLayout?>(R.id.shimmer_view_container)?.visibility = View.GONE
        }
        this.callbackFail?.invoke()
    }
}
