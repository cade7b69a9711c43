/*
 * Central store of shared string keys, path prefixes and numbers, declared as compile-time
 * constants so each use is inlined into the calling code. The nested object keeps the Google Drive
 * values under their own namespace.
 */
package word.alldocument.edit.utils

object Const {
    const val LAST_TIME_SHOW_NATIVE_NOTIFY = "LAST_TIME_SHOW_NATIVE_NOTIFY"
    const val SHOW_SUGGEST_NOTIFY_CLEAN = "SHOW_SUGGEST_NOTIFY_CLEAN"
    const val SHOW_SUGGEST_NOTIFY_BATTERY = "SHOW_SUGGEST_NOTIFY_BATTERY"
    const val SHOW_RATE = "show_rate"
    /**
     * Android's URL prefix for bundled assets; appending a relative asset name forms a loadable
     * URL.
     */
    const val ASSET_PATH = "file:///android_asset/"
    const val CLOUD_DOWNLOAD_RECEIVER: String = "CLOUD_DOWNLOAD_RECEIVER"
    const val CLOUD_DOWNLOAD_RECEIVER_PROGRESS: String =
        "CLOUD_DOWNLOAD_RECEIVER_PROGRESS"
    const val CLOUD_DOWNLOAD_RECEIVER_STATUS: String =
        "CLOUD_DOWNLOAD_RECEIVER_STATUS"
    const val CLOUD_LOGIN_EVENT = "cloud_login_event"
    const val RELOAD_DELETE = "reload_delete"
    const val RELOAD_CREATE = "reload_create"
    const val RELOAD_FAVOURITE = "reload_favourite"
    const val KEY_NAME = "name"
    const val KEY_RESULT = "result"
    const val BILLING_SUCCESS = "billing_success"
    /**
     * Bytes in one mebibyte, 1,048,576, typed Long so products such as 3000 * DATA_MB =
     * 3,145,728,000 do not overflow Int.
     */
    const val DATA_MB: Long = 1024L * 1024L
    const val DEFAULT_FALLBACK_STORAGE_PATH: String = "/storage/sdcard0"
    const val INTERNAL_SHARED_STORAGE = "Internal shared storage"
    const val BROADCAST_UPDATE_FILE = "broadcast_update_file"
    const val ROOT_PATH = "root"
    const val REQUEST_CODE_OPEN_EDIT = 1000
    const val GOOGLE_DRIVE_NAME = "google-drive_"
    /**
     * The values of these lowercase keys match their names.
     */
    const val fileName = "fileName"
    const val fileMime = "fileMime"
    const val fileId = "fileId"
    const val path = "path"
    const val ext = "ext"
    const val data = "data"
    const val userId = "userId"
    const val account = "account"

    object GoogleDrive {
        /**
         * Uses Drive API partial-response syntax: only the listed fields of each entry in files
         * come back.
         */
        const val GOOGLE_CLOUD_FIELD: String = "files(id, name, size, modifiedTime, mimeType, parents, thumbnailLink, permissions, webViewLink, version, webContentLink)"
        const val CLOUD_SHARE_WITH_ME: String = "CLOUD_SHARE_WITH_ME"
        const val CLOUD_TRASH_FOLDER: String = "CLOUD_TRASH"
    }
}
