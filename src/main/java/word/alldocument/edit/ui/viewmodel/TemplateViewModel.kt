/*
 * Downloads a template from a URL into a local file on the IO dispatcher, and separately loads the
 * template list into LiveData. Progress and completion go to an optional listener on the main
 * thread. downloadJob keeps only the latest download so cancelDownload can stop it; a new call
 * replaces the reference without cancelling the earlier job. Failures are only printed, so the
 * listener hears nothing on error.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import word.alldocument.edit.base.BaseViewModel
import word.alldocument.edit.utils.custom_ads.CustomAdsRepository
import word.alldocument.edit.utils.custom_ads.OfficeTemplateDto

class TemplateViewModel : BaseViewModel() {

    private var downloadJob: Job? = null

    fun cancelDownload() {
        downloadJob?.cancel()
    }

    fun downloadTemplate(
        link: String,
        path: String,
        listener: DownloadListener? = null
    ) {
        downloadJob = viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e -> e.printStackTrace() }) {
            val url = URL(link)
            val conn = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            conn.connect()

            // contentLength returns an Int and is -1 when the server sends no length, which the
            // progress check below treats as unknown.
            val fileLength = if (Build.VERSION.SDK_INT >= 24) {
                conn.contentLengthLong
            } else {
                conn.contentLength.toLong()
            }

            // The body is read from the same connection that supplied the expected length.
            conn.getInputStream().use { input ->
                FileOutputStream(File(path)).use { outStream ->
                    val data = ByteArray(1024 * 8)
                    var count: Int = input.read(data)
                    var total = 0f

                    // read returns -1 only at end of stream, which ends the loop and leads to
                    // onComplete.
                    while (count >= 0) {
                        outStream.write(data, 0, count)

                        total += count.toFloat()

                        // Each 8 KiB chunk hops to Main, and that switch is also where a cancelled
                        // job stops.
                        withContext(Dispatchers.Main) {
                            // For example, 8192 bytes of a 32768-byte file reports 0.25, and an
                            // unknown length reports 0.
                            listener?.onProgress(if (fileLength > 0) total / fileLength else 0f)
                        }

                        count = input.read(data)
                    }

                    withContext(Dispatchers.Main) {
                        listener?.onComplete(path)
                    }
                }
            }
        }
    }

    interface DownloadListener {
        fun onProgress(progress: Float)

        fun onComplete(path: String)
    }

    var templateLiveData: MutableLiveData<List<OfficeTemplateDto>> = MutableLiveData()

    fun getTemplateList(context: Context) {
        viewModelScope.launch(Dispatchers.Default) {
            // A null repository leads to null being posted.
            val data = CustomAdsRepository.getInstance(context)
                ?.getTemplateConfig(context)

            templateLiveData.postValue(data)
        }
    }
}
