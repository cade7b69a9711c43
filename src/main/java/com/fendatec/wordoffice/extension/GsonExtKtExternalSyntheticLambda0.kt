/*
 * Implements one Comparator whose behaviour is picked by classId. What target must be depends on
 * that choice: a comparator to reverse, camera output configs ranked by their surface's container
 * class, a two-argument function returning a number, or an array of key selectors. Each call
 * dispatches through a single when, so a target of the wrong type for the chosen classId fails
 * with a ClassCastException at compare time.
 */
package com.fendatec.wordoffice.extension

import android.media.MediaCodec

import androidx.camera.core.Preview
import androidx.camera.core.impl.AutoValue_SessionConfig_OutputConfig
import androidx.camera.core.streamsharing.StreamSharing

import com.moloco.sdk.acm.d
import com.moloco.sdk.internal.MolocoLogger

import java.util.Comparator

/**
 * Shared comparator holder; [classId] selects which comparison is applied to [target].
 */
class GsonExtKtExternalSyntheticLambda0(
    val target: Any?,
    val classId: Int,
) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Any?, second: Any?): Int {
        when (classId) {
            0 -> {
                // Reversed order of the wrapped comparator
                val comparator = target as Comparator<Any?>
                return comparator.compare(second, first)
            }

            1 -> {
                val config = first as AutoValue_SessionConfig_OutputConfig
                val otherConfig = second as AutoValue_SessionConfig_OutputConfig
                target as MolocoLogger.b
                // Preview and stream sharing outputs rank lowest, media codec outputs highest
                val containerClass = config.surface.mContainerClass
                // Ranks are 2 for MediaCodec, 0 for Preview and StreamSharing, and 1 for any other
                // class; e.g. MediaCodec against Preview gives 2 - 0 = 2, so the MediaCodec config
                // sorts after.
                val firstRank = when {
                    containerClass == MediaCodec::class.java -> 2
                    containerClass != Preview::class.java && containerClass != StreamSharing::class.java -> 1
                    else -> 0
                }
                val otherContainerClass = otherConfig.surface.mContainerClass
                val secondRank = when {
                    otherContainerClass == MediaCodec::class.java -> 2
                    otherContainerClass != Preview::class.java && otherContainerClass != StreamSharing::class.java -> 1
                    else -> 0
                }
                return firstRank - secondRank
            }

            // toInt truncates the function's numeric result, so a result of 0.7 becomes 0 and the
            // two elements count as equal.
            2 -> return ((target as (Any?, Any?) -> Any?).invoke(first, second) as Number).toInt()

            else -> {
                // Compares by each selector in turn until one differs
                val selectors = target as Array<(Any?) -> Any?>
                for (selector in selectors) {
                    val result = d.compareValues(
                        selector(first) as Comparable<*>?,
                        selector(second) as Comparable<*>?,
                    )
                    if (result != 0) {
                        return result
                    }
                }
                // Reached when every selector ties or the array is empty, so such elements compare
                // as equal.
                return 0
            }
        }
    }
}
