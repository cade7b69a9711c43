/*
 * Orders open-ad item details highest priority first, so priorities 1, 7, 3 sort as 7, 3, 1.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails

internal class AppOpenManagerFetAdsSequentComparator : Comparator<OpenAdsItemDetails> {
    override fun compare(o1: OpenAdsItemDetails, o2: OpenAdsItemDetails): Int = compareValues(o2.priority, o1.priority)
}
