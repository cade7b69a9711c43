/*
 * Lists the editor menu actions, each paired with a lowercase string that getValue returns.
 */
package word.alldocument.edit.utils.custom_ads;

import kotlin.jvm.internal.Intrinsics;

public enum MenuEditAction {
    PREMIUM("premium"),
    REMOVE_ADS("remove_ads"),
    EDIT_FILE("edit_file"),
    INSERT_FILE("insert_file"),
    FORMAT_FILE("format_file"),
    FORMULAS_FILE("format_file"),
    SAVE_FILE("save_file"),
    SAVE_FILE_AS("save_file_as"),
    SAVE_FILE_PDF("save_file_as_pdf"),
    DRAW_FILE("draw_file"),
    PRINT_FILE("print_file"),
    TUTORIAL("tutorial"),
    SHARE("share"),
    SLIDE("slide"),
    NOTE("note"),
    AUTHOR("author"),
    HIGHLIGHT("highlight"),
    SCANNER("scanner");

    /**
     * Each constant is a single shared instance, so a setValue call changes this string for every
     * user of that constant until the process ends.
     */
    private String value;

    MenuEditAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        // Throws on null, so the string is never null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
