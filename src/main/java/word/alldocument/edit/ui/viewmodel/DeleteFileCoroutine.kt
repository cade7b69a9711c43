/*
 * Deletes one document on the IO dispatcher through a DeleteTaskKotlin and reports the result
 * through two callbacks. The document is loaded into the deleter's cleared documents list, and
 * each entry is then deleted in turn. A true result calls onSuccess. A false result or a thrown
 * exception calls onError and ends the loop.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.MyDocument
import word.alldocument.edit.utils.storage.DeleteTaskKotlin

/**
 * Both callbacks run inside withContext(Dispatchers.IO), so they are called off the main thread.
 * Because the list holds exactly one document, exactly one callback fires per call.
 */
suspend fun MyDocumentViewModel.deleteFileCoroutine(document: MyDocument, context: Context, onSuccess: () -> Unit, onError: () -> Unit) = withContext(Dispatchers.IO) {
    var isSuccess = true
    val lstDocuments = arrayListOf(document)
    val arrayList: java.util.ArrayList<MyDocument> = java.util.ArrayList()
    arrayList.addAll(lstDocuments)
    val deleter = DeleteTaskKotlin(context)
    val callbackUpdate: (String, Boolean) -> Unit = { _: String, success: Boolean ->
        if (success) {
            onSuccess()
        } else {
            onError()
        }
    }
    deleter.documents.clear()
    deleter.documents.addAll(arrayList)
    if (deleter.documents.size != 0) {
        // Stops at the first document that fails or throws, reporting it through the callback
        for (item in deleter.documents) {
            try {
                isSuccess = deleter.deleteDocument(item)
                if (!isSuccess) {
                    callbackUpdate(item.path, isSuccess)
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A throw is reported as a failure, whatever the previous result was.
                callbackUpdate(item.path, false)
                break
            }
            callbackUpdate(item.path, isSuccess)
        }
    }
}
