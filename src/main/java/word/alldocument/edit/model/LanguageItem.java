/*
 * Lists six selectable languages, each carrying a display name, a language code and a drawable
 * resource id read through getters. LanguageActivity builds its list from these constants.
 */
package word.alldocument.edit.model;

import com.officedocument.word.docx.document.viewer.R;

public enum LanguageItem {
    ENGLISH("English", "en", R.drawable.ic_language_en),

    SPANISH("Español", "es", R.drawable.ic_language_es),

    KOREAN("한국인", "ko", R.drawable.ic_language_kr),

    HINDI("हिंदी", "hi", R.drawable.ic_language_in),

    JAPANESE("日本", "ja", R.drawable.ic_language_jp),

    GERMAN("Deutch", "de", R.drawable.ic_language_de);

    private final String code;

    private final int flat;

    private final String value;

    /**
     * Arguments arrive as (value, code, flat), which is not the order the fields are declared in;
     * each constant passes them in this order.
     */
    private LanguageItem(String value, String code, int flat) {
        this.value = value;
        this.code = code;
        this.flat = flat;
    }

    public final String getCode() {
        return this.code;
    }

    public final int getFlat() {
        return this.flat;
    }

    public final String getValue() {
        return this.value;
    }
}
