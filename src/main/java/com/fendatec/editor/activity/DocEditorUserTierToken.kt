/*
 * Gson type token that keeps the generic Map<String, Int> type for deserialization.
 */
package com.fendatec.editor.activity

import com.google.gson.reflect.TypeToken

class DocEditorUserTierToken : TypeToken<Map<String, Int>>()
