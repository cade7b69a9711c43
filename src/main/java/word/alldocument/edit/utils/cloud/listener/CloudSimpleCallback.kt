/*
 * Success-or-error listener; the result passed to onSuccess defaults to null when omitted.
 */
package word.alldocument.edit.utils.cloud.listener

interface CloudSimpleCallback<T> {
    fun onSuccess(result: T? = null)
    fun onError(message: String?)
}
