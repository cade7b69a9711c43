/*
 * Places a file can be opened from, each paired with a fixed string key that getValue returns.
 */
package word.alldocument.edit.model;

public enum OpenFileType {
    FILE_MANAGER("file_manager"),
    EMAIL("email"),
    /**
     * Here the keys do not follow the constant names: FROM_SHORTCUT gives shortcut, and
     * FROM_APP_FAVORITE gives in_app_fav.
     */
    FROM_SHORTCUT("shortcut"),
    FROM_APP_FAVORITE("in_app_fav"),
    FROM_APP_RECENT("in_app_recent"),
    FROM_APP_LIST("in_app_list"),
    FROM_APP_SEARCH("in_app_search"),
    FROM_APP_STORAGE("in_app_storage"),
    FROM_FILE_CONVERT("file_convert"),
    FROM_NOTIFY("notify");
    
    private final String value;

    private OpenFileType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
