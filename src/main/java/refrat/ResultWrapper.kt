package refrat

import app.shared.util.ResultStatus

/**
 * The outcome of a step: its data, or the error that stopped it, and a status.
 */
class ResultWrapper<T> private constructor(val data: T?, val error: Throwable?) {
    var status: ResultStatus? = null

    constructor(data: T) : this(data, null)

    constructor(error: Throwable) : this(null, error)
}
