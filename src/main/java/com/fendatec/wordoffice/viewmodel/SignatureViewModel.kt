/*
 * Manages signature images kept as PNG files in one folder. saveSignature writes a bitmap under a
 * timestamp name. loadSavedSignature lists the non-empty PNGs and posts their paths as a single
 * event. deleteFile removes one signature through the app's FileProvider.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel

import com.fendatec.wordoffice.extension.SingleLiveEvent

import java.io.File
import java.io.FileOutputStream

class SignatureViewModel : ViewModel() {
    val tag: String = this::class.java.name
    val signatureListLiveData: SingleLiveEvent<List<String>> by lazy {
        SingleLiveEvent<List<String>>()
    }

    fun loadSavedSignature(signatureFolderPath: String) {
        val directory = File(signatureFolderPath)
        // listFiles returns null when the path is not a readable directory, and in that case an
        // empty list is posted.
        val images = directory.listFiles()
        val signatures = mutableListOf<String>()
        images?.forEach { image ->
            if (image.exists() && image.isFile && image.length() > 0) {
                if (image.name.lowercase().endsWith(".png")) {
                    signatures.add(image.path)
                }
            }
        }
        signatureListLiveData.postValue(signatures)
    }

    var justAddedStickerId: Long = -1

    fun saveSignature(signatureFolderPath: String, signature: Bitmap) {
        // The folder must already exist, or the stream constructor throws. use closes the stream
        // even if compression fails.
        FileOutputStream(
            "$signatureFolderPath${File.separator}${System.currentTimeMillis()}.png",
        ).use {
            signature.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    fun deleteFile(context: Context, signature: String) {
        val imageUri: Uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".provider",
            File(signature)
        )
        context.contentResolver.delete(imageUri, null, null)
    }
}
