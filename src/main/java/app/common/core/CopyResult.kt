package app.common.core

/** Outcome of copying a shared document into the app's own folder. */
enum class CopyResult { SUCCESS, ERROR }
