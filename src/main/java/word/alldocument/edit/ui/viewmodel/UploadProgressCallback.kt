/*
 * A singleton progress callback of type (Number) -> Unit; each call converts the value to a Double
 * and keeps nothing.
 */
package word.alldocument.edit.ui.viewmodel

object UploadProgressCallback : (Number) -> Unit {
    override fun invoke(currentProgress: Number) {
        currentProgress.toDouble()
    }

}
