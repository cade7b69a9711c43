package com.artifex.sonui.editor

/**
 * Each mode's value is its stored integer, which ofValue reverses, so values must stay distinct.
 */
enum class ColorMode(val value: Int) {
    DAY(0),
    SEPIA(1),
    NIGHT(2);

    companion object {
        // Converts an integer value back to its enum constant; unknown values map to DAY.
        @JvmStatic
        fun ofValue(value: Int): ColorMode {
            return when (value) {
                SEPIA.value -> {
                    SEPIA
                }
                NIGHT.value -> {
                    NIGHT
                }
                else -> {
                    DAY
                }
            }
        }
    }
}
