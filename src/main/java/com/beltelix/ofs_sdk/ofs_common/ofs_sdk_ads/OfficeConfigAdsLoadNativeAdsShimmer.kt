package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads

import android.view.ViewGroup
import com.facebook.shimmer.ShimmerFrameLayout
import com.officedocument.word.docx.document.viewer.R

/**
 * Does nothing when root is null or lacks shimmer_view_container. It only starts the shimmer.
 */
fun startLoadingShimmer(root: ViewGroup?) {
    root?.let {
        val shimmerViewContainer =
            root.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)
        shimmerViewContainer?.startShimmer()
    }
}

/** The loading shimmer of a native banner slot, started on the main thread once posted. */
fun createGroupRunnable(root: ViewGroup?): Runnable = Runnable { startLoadingShimmer(root) }

/** Stops and hides root's shimmer_view_container, if it has one. */
fun hideShimmer(root: ViewGroup?) {
    root?.findViewById<ShimmerFrameLayout>(R.id.shimmer_view_container)?.let {
        it.stopShimmer()
        it.visibility = android.view.View.GONE
    }
}
