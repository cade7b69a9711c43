/*
 * Declares a private suspending SequenceScope extension whose body is empty and yields nothing.
 */
package com.meltato.sdk.common.sdk_ads.model.open_ads

import kotlin.sequences.SequenceScope

private suspend fun SequenceScope<*>.fetAdsSequentListDto() {
}
