package app.common.core

/** Whether copying a shared document into the app's reach worked. */
enum class CopyResult {
    SUCCESS, ERROR
}
