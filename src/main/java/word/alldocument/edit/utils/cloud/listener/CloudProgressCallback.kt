/*
 * Receives repeated progress values; cloud downloads and uploads report them as Double.
 */
package word.alldocument.edit.utils.cloud.listener

interface CloudProgressCallback<T> {

    fun onProcess(process: T)
}
