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
