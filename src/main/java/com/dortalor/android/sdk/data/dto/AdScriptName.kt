package com.dortalor.android.sdk.data.dto

import com.dortalor.sdk.ik_sdk.i0.t1
import com.dortalor.sdk.ik_sdk.l.a

object AdScriptName {

    /**
     * Sentinel for an unspecified priority; it appears literally in the output, e.g. "default_-1".
     */
    private const val DEFAULT_AD_PRIORITY = -1

    enum class Source(val value: String) {
        DEFAULT("default"),
        FCM("fcm")
    }

    /** Analytics flow value; unknown values map to [IN_APP]. */
    enum class Flow(val value: String) {
        START("start"),
        IN_APP("inapp");

        companion object {
            fun from(value: String?): Flow {
                // Matching is exact and case-sensitive; null or any unmatched string yields IN_APP
                // instead of throwing.
                return entries.find { it.value == value } ?: IN_APP
            }
        }
    }

    /**
     * Analytics ad type for [getLoadValue].
     *
     * - [NORMAL]: Non-backup ads.
     * - [BACKUP]: Backup ads.
     */
    enum class AdType(val value: String) {
        NORMAL("normal"),
        BACKUP("backup")
    }

    private fun getCurrentSourceValue(): String {
        // The prefix follows t1.e at call time, so separate calls can produce different sources if
        // that flag changes.
        return if (t1.e) Source.FCM.value else Source.DEFAULT.value
    }

    /**
     * Builds the show scriptName value: "source_adPriority".
     *
     * **Important:** Pass [adPriority] explicitly for meaningful data.
     * The default sentinel (-1) produces "{source}_-1".
     */
    fun getShowValue(adPriority: Int = DEFAULT_AD_PRIORITY): String =
        "${getCurrentSourceValue()}_$adPriority"

    /**
     * Builds the load scriptName value: "source_loadMode_adType_flow".
     *
     * @param loadMode Load strategy.
     * @param adType [AdType.NORMAL] or [AdType.BACKUP].
     * @param flow [Flow.START] or [Flow.IN_APP].
     */
    fun getLoadValue(loadMode: a, adType: AdType, flow: Flow): String {
        return "${getCurrentSourceValue()}_${loadMode.a()}_${adType.value}_${flow.value}"
    }

}
