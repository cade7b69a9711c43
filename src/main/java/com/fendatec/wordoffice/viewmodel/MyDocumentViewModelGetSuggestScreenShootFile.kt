/*
 * Runs detectScreenShoot on Dispatchers.Default with an empty callback and stores its
 * document-and-bitmap pair in the LiveData.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.fendatec.wordoffice.model.data.MyDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyDocumentViewModel.getSuggestScreenShootFile(
    result: MutableLiveData<Pair<MyDocument?, Bitmap?>>,
    context: Context
) {
    val path = withContext(Dispatchers.Default) {
        detectScreenShoot(context) {
        }
    }
    // Uses setValue on the caller's context, which LiveData only allows on the main thread.
    result.value = path
}
