/*
 * Names each place a file can be opened from, whether outside the app or an in-app screen, with
 * the string kept in value.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_tracking.ofs_enum

enum class OpenFileType(var value: String) {
    FILE_MANAGER("file_manager"),
    EMAIL("email"),
    FROM_SHORTCUT("shortcut"),
    FROM_APP_FAVORITE("in_app_fav"),
    FROM_APP_RECENT("in_app_recent"),
    FROM_APP_LIST("in_app_list"),
    FROM_APP_SEARCH("in_app_search"),
    FROM_APP_STORAGE("in_app_storage"),
    FROM_NOTIFY("notify")
}
