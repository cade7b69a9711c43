/*
 * Holds a static instance slot and a SharedPreferences field, plus a static Companion object built
 * once when the class loads.
 */
package com.fendatec.openai.common;

import android.content.SharedPreferences;

import com.moloco.sdk.acm.services.h;

public final class AiChatSharedPreferences {
    public static AiChatSharedPreferences instance;
    public static final h Companion;
    public SharedPreferences sharedPreferences;

    static {
        Companion = new h(16);
    }
}
