/*
 * Lists outcome codes for operations: successes, errors, naming conflicts, sharing limits and
 * specific exception kinds.
 */
package word.alldocument.edit.utils.cloud.util

enum class ResultType {
    LIMIT_SHARE_FILE,
    NO_HAVE_FILE,
    ERROR,
    OTHER,
    SAF_SD_CARD,
    SUCCESS,
    SUCCESS_SORT,
    INVALID_NAME,
    EXIST_FILE,
    UPDATE_ALL_PAYLOAD,
    EXCEPTION_STREAM_NOT_FOUND,
    EXCEPTION_IO,
    EXCEPTION_OOM
}
