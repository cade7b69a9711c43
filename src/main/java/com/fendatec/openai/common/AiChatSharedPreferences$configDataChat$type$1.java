/*
 * Gson type token whose captured type is plain Object.
 */
package com.fendatec.openai.common;

import com.google.gson.reflect.TypeToken;

public final class AiChatSharedPreferences$configDataChat$type$1 extends TypeToken<Object> {
}
