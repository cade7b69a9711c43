/*
 * Holds the fixed log texts that loadAdFSCore passes to IkLogger inside lambdas, so a message is
 * only built when the logger evaluates it.
 */
package com.dortalor.android.sdk.widgets

/** Các message log khi load ad. */
internal object LoadAdCoreLogs {
    const val PREMIUM_BLOCKED = "Premium user, load ad blocked."
    const val PREMIUM_BLOCKED_DETAIL = "Premium user, load ad blocked (detail)."
    const val VIEW_NOT_VISIBLE = "IkmWidgetAdView is not visible, stop loading ad."
    const val LAYOUT_NULL = "loading layout only null in case not init layout or out of memory"
    const val NATIVE_SHOW_START = "start load and show widget native ad"
}
