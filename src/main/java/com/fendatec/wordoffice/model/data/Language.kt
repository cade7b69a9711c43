/*
 * Lists the languages offered for the app's interface. Each entry has a name written in that
 * language's own script, so it reads the same whatever language is active.
 */
package com.fendatec.wordoffice.model.data

import android.content.res.Resources
import com.officedocument.word.docx.document.viewer.R

/**
 * The languages of the language screen: display name, locale code and flag. DEFAULT follows the
 * device language.
 */
enum class Language(private val value: String, private val code: String?, private val flat: Int) {
    DEFAULT("Default", null, R.drawable.ic_language_default),
    ENGLISH("English", "en", R.drawable.ic_language_en),
    SPANISH("Español", "es", R.drawable.ic_language_es),
    ARABIC("العربية", "ar", R.drawable.ic_language_ar),
    INDIAN("हिंदी", "hi", R.drawable.ic_language_in),
    KOREAN("한국인", "ko", R.drawable.ic_language_kr),
    JAPANESE("日本", "ja", R.drawable.ic_language_jp),
    TRADITIONAL_CHINESE("繁體中文", "zh", R.drawable.ic_language_zh),
    GERMAN("Deutsch", "de", R.drawable.ic_language_de),
    FRENCH("Français", "fr", R.drawable.ic_language_fr),
    PORTUGUESE("Português", "pt", R.drawable.ic_language_pt);

    /**
     * DEFAULT reads its code at call time from the first locale of the system configuration, so a
     * device set to German gives "de". Every other entry returns its fixed code.
     */
    fun getCode(): String = code ?: Resources.getSystem().configuration.locales[0].language

    fun getFlat(): Int = flat

    fun getValue(): String = value
}
