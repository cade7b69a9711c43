/*
 * Maps each adapter label to its ad unit ids. A repeated label keeps the last adapter's list,
 * because associate overwrites earlier entries.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

fun IKSdkBaseDto.getAdUnitIdByLabel(): Map<String, List<String>> {
    return adapters?.associate {
        it.label to (it.adData?.map { it.adUnitId } ?: emptyList())
    } ?: emptyMap()
}
