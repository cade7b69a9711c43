package com.tf.common.font;

/**
 * The platform's font information that the engine is given by its host.
 */
public abstract class FontInfoUtils {

    private static FontInfoUtils instance;

    public static void setFontInfoUtils(FontInfoUtils utils) {
        instance = utils;
    }
}
