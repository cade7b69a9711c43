/*
 * Deletes a list of documents one at a time through DeleteOperation.rmdir and reports each path to
 * a callback with a success flag. The loop stops at the first failure. The outcome comes back as
 * an AsyncTaskResultKotlin holding either the overall Boolean or the exception that stopped the
 * loop.
 */
package word.alldocument.edit.utils.storage

import android.content.Context
import android.widget.Toast
import java.io.File
import word.alldocument.edit.model.MyDocument

class DeleteTaskKotlin(val context: Context) {

    val documents = ArrayList<MyDocument>()
    private var rootMode = false

    fun onProgressUpdate(values: String) {
        Toast.makeText(context, values, Toast.LENGTH_SHORT).show()
    }

    fun doInBackground(
        p1: ArrayList<MyDocument>,
        callbackUpdate: (String, Boolean) -> Unit,
    ): AsyncTaskResultKotlin<Boolean> {
        documents.clear()
        documents.addAll(p1)

        // An empty list counts as success, and nothing is reported to the callback.
        if (documents.size == 0) return AsyncTaskResultKotlin(true)

        var succeeded = true
        for (tf in documents) {
            try {
                succeeded = deleteDocument(tf)
                if (!succeeded) {
                    callbackUpdate(tf.path, false)
                    // Later documents are left untouched, and false is returned.
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Reports the file as failed.
                callbackUpdate(tf.path, false)
                return AsyncTaskResultKotlin(e)
            }
            callbackUpdate(tf.path, true)
        }
        return AsyncTaskResultKotlin(succeeded)
    }

    fun deleteDocument(file: MyDocument): Boolean {
        return DeleteOperation.rmdir(File(file.path), context)
    }

    fun onPostExecute(result: AsyncTaskResultKotlin<Boolean>) {

    }
}
