/*
 * Supplies template lists and template downloads to observers, doing all work in viewModelScope
 * coroutines so it stops when the ViewModel is cleared. Remote template entries come from a config
 * repository. Blank templates are built from bundled assets in a template folder and can be
 * filtered by extension. Downloads stream a URL into a local file and report progress, completion
 * or failure through a listener rather than LiveData.
 */
package com.fendatec.wordoffice.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.fendatec.wordoffice.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import word.alldocument.edit.utils.storage.ResourceUtils

class TemplateViewModel: ViewModel() {

    /**
     * Callbacks for downloadTemplate: onProgress and downloaded run on the main thread, while
     * error is called from the IO coroutine.
     */
    interface TemplateDownloadListener {
        // Fraction of the content length copied so far
        fun onProgress(progress: Float)

        fun downloaded(path: String)

        fun error()
    }

    /**
     * Posted by getBlankTemplates, while templateLiveData below is posted by getTemplateList.
     */
    val localBlankTemplate = MutableLiveData<ArrayList<OfficeTemplateDto>>()
    var templateLiveData = MutableLiveData<ArrayList<OfficeTemplateDto>>()

    fun getTemplateList(context: Context, templateExt: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            val list = Logger.providesCustomConfigRepository()
                .getTemplateConfig(context, templateExt)
            // postValue is needed because this coroutine runs off the main thread.
            templateLiveData.postValue(list)
        }
    }

    fun getBlankTemplates(context: Context, templateExt: String?) {
        val list = arrayListOf<OfficeTemplateDto>()
        viewModelScope.launch(Dispatchers.IO) {
            ResourceUtils.listAssetFiles("template", context).forEach {
                val file = File(it)
                if (templateExt == null) {
                    list.add(
                        OfficeTemplateDto(
                            file.nameWithoutExtension,
                            file.extension,
                            "file:///android_asset/template/${file.nameWithoutExtension}.png",
                            it
                        )
                    )
                } else {
                    // File.extension has no leading dot, so templateExt must be given as docx, not
                    // .docx. A null templateExt keeps every asset.
                    if (file.extension == templateExt) {
                        list.add(
                            OfficeTemplateDto(
                                file.nameWithoutExtension,
                                file.extension,
                                "file:///android_asset/template/${file.nameWithoutExtension}.png",
                                it
                            )
                        )
                    }
                }
            }
            localBlankTemplate.postValue(list)
        }
    }

    fun downloadTemplate(link: String, path: String, listener: TemplateDownloadListener? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val url = URL(link)
                val connection = url.openConnection()
                connection.connect()
                // The content length is -1 when the server sends none, and the Long getter exists
                // only from API 24.
                val length = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connection.contentLengthLong
                } else {
                    connection.contentLength.toLong()
                }
                connection.getInputStream().use { input ->
                    FileOutputStream(File(path)).use { output ->
                        val data = ByteArray(1024 * 8)
                        var total = 0f
                        var count = input.read(data)
                        // read returns -1 at end of stream. Progress is total over length, so 8192
                        // of 16384 bytes gives 0.5, and an unknown length always reports 0.
                        while (count >= 0) {
                            output.write(data, 0, count)
                            total += count
                            withContext(Dispatchers.Main) {
                                listener?.onProgress(
                                    if (length > 0) total / length else 0f
                                )
                            }
                            count = input.read(data)
                        }
                        withContext(Dispatchers.Main) {
                            listener?.downloaded(path)
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any failure, such as a malformed URL or an unwritable path, ends the download,
                // and a partly written file is not deleted.
                e.printStackTrace()
                listener?.error()
            }
        }
    }
}
