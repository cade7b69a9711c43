package app.shared.util

/**
 * How a step ended.
 */
enum class ResultStatus {
    SUCCESS,
    OTHER
}
