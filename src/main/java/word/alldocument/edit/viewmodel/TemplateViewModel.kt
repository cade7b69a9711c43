/*
 * Downloads a template file from a URL to a local path, reporting byte progress and completion to
 * an optional callback on the main thread. It also loads the template list for a name from a
 * repository kept in a shared holder and publishes it through templateLiveData. Both jobs run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import android.os.Build

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.data.TemplateRepository
import app.common.data.TemplateRepositoryHolder

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection

import word.alldocument.edit.custom_ads.OfficeTemplateDto

class TemplateViewModel : ViewModel() {

    var templateLiveData: MutableLiveData<List<OfficeTemplateDto>> = MutableLiveData()

    fun downloadTemplate(link: String, path: String, callback: DownloadCallback? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val url = URL(link)
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            connection.connect()
            // The length comes from the headers of this first connection, while the body is read
            // through a second stream opened on the same URL.
            val fileLength = (if (Build.VERSION.SDK_INT >= 24) connection.contentLengthLong
                    else connection.contentLength.toLong()).toFloat()
            FirebasePerfUrlConnection.openStream(url).use { input ->
                FileOutputStream(File(path)).use { output ->
                    val data = ByteArray(8192)
                    var total = 0f
                    var count: Int
                    // read returns -1 at end of stream, which ends the loop, so a zero-byte read
                    // only repeats the step.
                    while ((input.read(data).also { count = it }) >= 0) {
                        total += count.toFloat()
                        output.write(data, 0, count)
                        withContext(Dispatchers.Main) {
                            // Switching to Main for each chunk keeps callbacks in order; for
                            // example, 4096 of 16384 bytes reports 0.25.
                            callback?.onProgress(total / fileLength)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        callback?.onComplete(path)
                    }
                }
            }
        }
    }

    fun getTemplateList(context: Context, name: String?) {
        viewModelScope.launch(Dispatchers.Default) {
            // The repository is created lazily and shared through the holder
            if (TemplateRepositoryHolder.repository == null) {
                TemplateRepositoryHolder.repository = TemplateRepository.create()
            }
            val dao = TemplateRepositoryHolder.repository!!
            val list = dao.getTemplates(context, name)
            // postValue is needed off the main thread; if several posts land before the main
            // thread runs, observers may see only the last.
            templateLiveData.postValue(list)
        }
    }

    interface DownloadCallback {
        fun onProgress(progress: Float)
        fun onComplete(filePath: String)
    }
}
