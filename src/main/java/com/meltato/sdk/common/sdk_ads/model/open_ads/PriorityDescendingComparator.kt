/*
 * Orders loaded open ads by priority, highest first, so priorities 1 and 3 sort as 3, 1.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem

class PriorityDescendingComparator :
    java.util.Comparator<OpenAdsLoadedItem> {
    override fun compare(
        a: OpenAdsLoadedItem,
        b: OpenAdsLoadedItem
    ): Int {
        return compareValues(b.priority, a.priority)
    }
}
