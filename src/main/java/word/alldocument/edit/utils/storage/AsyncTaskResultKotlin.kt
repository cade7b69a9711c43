/*
 * Carries the outcome of a background task. It holds either a result, which may be tagged with a
 * ResultType, or the exception that ended the task.
 */
package word.alldocument.edit.utils.storage

import word.alldocument.edit.utils.cloud.util.ResultType

class AsyncTaskResultKotlin<T> {

    /**
     * Stays OTHER unless a constructor sets it, so the result-only and exception-only constructors
     * yield OTHER.
     */
    var resultType: ResultType = ResultType.OTHER
    @JvmField
    val result: T?
    @JvmField
    val exception: Throwable?

    interface Callback<T> {
        fun onResult(result: T)
    }

    constructor(result: T?, resultType: ResultType) {
        this.result = result
        exception = null
        this.resultType = resultType
    }

    constructor(result: T?) {
        this.result = result
        exception = null
    }

    constructor(resultType: ResultType) {
        result = null
        exception = null
        this.resultType = resultType
    }

    constructor(exception: Throwable?) {
        result = null
        this.exception = exception
    }
}
