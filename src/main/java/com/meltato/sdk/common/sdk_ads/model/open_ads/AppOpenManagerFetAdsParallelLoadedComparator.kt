/*
 * Orders loaded open ads by descending priority by comparing the second argument's priority
 * against the first's.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem

internal class AppOpenManagerFetAdsParallelLoadedComparator : Comparator<OpenAdsLoadedItem> {
    override fun compare(o1: OpenAdsLoadedItem, o2: OpenAdsLoadedItem): Int = compareValues(o2.priority, o1.priority)
}
