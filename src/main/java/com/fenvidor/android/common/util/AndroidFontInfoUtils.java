package com.fenvidor.android.common.util;

import com.tf.common.font.FontInfoUtils;

/**
 * The Android platform's font information for the engine.
 */
public class AndroidFontInfoUtils extends FontInfoUtils {
}
