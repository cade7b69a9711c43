/*
 * Captures the generic type Map<String, Int>? so that Gson can read a JSON object as a map from
 * strings to ints.
 */
package com.fendatec.editor.activity

import com.google.gson.reflect.TypeToken

internal class ConfigTierTypeToken : TypeToken<Map<String, Int>?>()
