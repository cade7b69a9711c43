package com.fendatec.editor.activity

/**
 * A locked editor feature, as the editor numbers it (showUnlockFeature(n) stands for values()[n]);
 * toText names it to the premium screen that offers to unlock it.
 */
enum class PremiumFeature {
    FEATURE_0, FEATURE_1, FEATURE_2, FEATURE_3, FEATURE_4, FEATURE_5, FEATURE_6, FEATURE_7,
    FEATURE_8, FEATURE_9, FEATURE_10, FEATURE_11, FEATURE_12, FEATURE_13, FEATURE_14, FEATURE_15,
    FEATURE_16, FEATURE_17, FEATURE_18, FEATURE_19, FEATURE_20, FEATURE_21, FEATURE_22, FEATURE_23,
    FEATURE_24, FEATURE_25, FEATURE_26, FEATURE_27, FEATURE_28;

    val toText: String get() = "unlock_${name.lowercase()}"
}
