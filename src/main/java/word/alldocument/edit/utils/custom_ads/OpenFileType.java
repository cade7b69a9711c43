/*
 * Lists the places a file can be opened from: a file manager, email, a shortcut, several in-app
 * screens, a conversion or a notification. Each place has a short string that getValue returns.
 */
package word.alldocument.edit.utils.custom_ads;

import kotlin.jvm.internal.Intrinsics;

public enum OpenFileType {
    FILE_MANAGER("file_manager"),
    EMAIL("email"),
    FROM_SHORTCUT("shortcut"),
    FROM_APP_FAVORITE("in_app_fav"),
    FROM_APP_RECENT("in_app_recent"),
    FROM_APP_LIST("in_app_list"),
    FROM_APP_SEARCH("in_app_search"),
    FROM_APP_STORAGE("in_app_storage"),
    FROM_FILE_CONVERT("file_convert"),
    FROM_NOTIFY("notify");

    /**
     * Shared per constant, so setValue changes this string for every caller.
     */
    private String value;

    OpenFileType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
