/*
 * Ranks loaded open ads by descending priority: for priorities 0 and 3, it returns positive,
 * placing 3 first.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsLoadedItem

import java.util.Comparator

class AppOpenManagerLoadAdsNextComparator : Comparator<OpenAdsLoadedItem> {
    override fun compare(first: OpenAdsLoadedItem, second: OpenAdsLoadedItem): Int {
        return second.priority.compareTo(first.priority)
    }
}
