/*
 * Enumerates kinds of cloud operation; each constant's string is only a constructor argument and
 * is not stored.
 */
package word.alldocument.edit.utils.cloud.util

enum class CloudAction(value: String) {
    TYPE_INIT("type_init"),
    TYPE_REQUEST("type_request"),
    TYPE_DOWNLOAD("type_download"),
    TYPE_UPLOAD("type_upload"),
    TYPE_UPDATE("type_update"),
    TYPE_DELETE("type_delete"),
    TYPE_RENAME("type_rename"),
}
