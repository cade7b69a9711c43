/*
 * Names the three cloud drive kinds, each tied to a fixed string value.
 */
package word.alldocument.edit.utils.cloud

enum class CloudDriveType(val value: String) {
    GOOGLE_DRIVE("google-drive"),
    ONE_DRIVE("one-drive"),
    DROP_BOX("drop-box")
}
