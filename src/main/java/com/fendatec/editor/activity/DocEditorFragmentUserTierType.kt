/*
 * Gson type token capturing the generic type Map of String to Int.
 */
package com.fendatec.editor.activity

import com.google.gson.reflect.TypeToken

class DocEditorFragmentUserTierType : TypeToken<Map<String, Int>>() {}
