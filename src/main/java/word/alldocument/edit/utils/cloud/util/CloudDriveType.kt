/*
 * Names the three cloud drive providers, each with a hyphenated string value.
 */
package word.alldocument.edit.utils.cloud.util

enum class CloudDriveType(val value: String) {
    GOOGLE_DRIVE("google-drive"),
    ONE_DRIVE("one-drive"),
    DROP_BOX("drop-box")
}
