/*
 * Backs the splash screens with config reads, recent-document recording and copying of shared
 * content. Remote-config values are looked up in remoteConfigData, which starts empty and must be
 * assigned before getFlowSplashType and getUserTier return anything but null and 1. Other flags
 * come from FirebaseConfig. validateUri copies a content Uri into a private folder on the IO
 * dispatcher and hands the copy to StorageRepository for a MediaStore Uri, returning null when any
 * step throws. Session values are read from SharedPrefRepository once, when the ViewModel is
 * built.
 */
package com.fendatec.wordoffice.business.splash

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fendatec.editor.convert.ui.getUniqueFilePath
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.repository.DatabaseRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.repository.StorageRepository
import com.fendatec.wordoffice.utility.FirebaseConfig
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.moloco.sdk.acm.d
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class SplashViewModel : ViewModel() {
    private var dbRepository: DatabaseRepository = d.providesDatabaseRepository()
    private val sharedPreferences: SharedPrefRepository = d.providesSharedPreferences()
    /**
     * The StorageRepository kept on d is created only when it is absent, so each SplashViewModel
     * after the first reuses that same instance.
     */
    private var storageRepository: StorageRepository? = run {
        if (d.storageRepository == null) {
            d.storageRepository = StorageRepository()
        }
        d.storageRepository!!
    }

    fun addDocumentToRecentDb(document: MyDocument) {
        // Launched in viewModelScope on Dispatchers.Default, so the caller returns at once and the
        // write is cancelled if the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.Default) {
            addDocumentToRecentDbBlock(dbRepository, document)
        }
    }

    /**
     * Suspends until the callback made by fetchRemoteConfigCallback resumes cont, and returns the
     * Boolean or null it resumes with.
     */
    suspend fun fetchRemoteConfigData(): Boolean? =
        suspendCancellableCoroutine<Boolean?> { cont ->
            IKSdkController.fetchNewRemoteConfigData(fetchRemoteConfigCallback(cont))
        }
    fun getEnableLanguageOnboardNewAnim(): Boolean {
        return FirebaseConfig.GetConfigInAppScript.config.enableLanguageOnboardNewAnim
    }
     fun getFlowSplashType(): String? {
         return remoteConfigData["flow_splash_type"]?.string?.trim()
     }

     fun getUserTier(): Long{
         // A missing key gives tier 1.
         return remoteConfigData["user_tier"]?.long ?: 1
     }

     fun isEnableSplashExternalSS2(): Boolean {
        return FirebaseConfig.GetConfigAdsInApp.configAdsInApp.enableAdsSplashExternalSs2
    }

    // Copies the shared content into the app's ".sample" folder and returns a usable Uri for it
    suspend fun validateUri(context: Context, uri: Uri) : Uri?{
        // async followed by await keeps the caller suspended until the copy is done, while the
        // stream and file work run on Dispatchers.IO.
        return viewModelScope.async(Dispatchers.IO) {
            var resultUri: Uri? = null
            var inputStream: InputStream? = null
            try {
                inputStream = context.contentResolver.openInputStream(uri)
                val targetDir =
                    File(context.getExternalFilesDir(null)?.path + File.separator + ".sample").also {
                        if (!it.exists()) {
                            it.mkdirs()
                        }
                    }.path
                val resolver = context.contentResolver
                val displayName = try {
                    resolver.query(
                        uri, arrayOf(
                            OpenableColumns.DISPLAY_NAME
                        ), null, null, null, null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            // If the column is absent the index is -1, so getString throws and the
                            // catch below turns that into a null name.
                            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            cursor.getString(nameIndex)
                        } else null
                    }
                } catch (_: Exception) {
                    null
                }

                // Only the last path segment is kept, so a display name "a/b.pdf" becomes "b.pdf"
                // inside ".sample"; a name an earlier shared document took there becomes the first
                // free "b (1).pdf", so each share is copied and no earlier copy is overwritten.
                val targetFile = displayName?.let { File(File(targetDir, File(it).name).path.getUniqueFilePath()) }
                // Without a display name there is no file to copy to, and null is returned.
                if (targetFile?.exists() == false) {
                    try {
                        FileOutputStream(targetFile).use { outStream ->
                            inputStream?.copyTo(outStream)
                        }
                    } catch (e: Exception) {
                        // A partial copy is removed, and the rethrown exception reaches the outer
                        // catch, so null is returned.
                        targetFile?.delete()
                        throw e
                    }
                    inputStream?.close()
                    // The MIME type comes from the source Uri, and the Uri handed back by
                    // addToMediaStore becomes the result.
                    resultUri = storageRepository?.addToMediaStore(
                        context, resolver, targetFile, context.contentResolver.getType(uri)
                    )
                } else {
                    resultUri = Uri.fromFile(targetFile)
                }

            } catch (_: Exception) {
            } finally {
                inputStream?.close()
            }
            // Any exception above leaves resultUri null.
            return@async resultUri
        }.await()
    }
    /**
     * Read once at construction: a session count of 0 or 1 counts as the first open, so 1 gives
     * true and 2 gives false.
     */
    val isFirstOpenApp = sharedPreferences.getUserSession() <= 1
    val userSession = sharedPreferences.getUserSession()
    var remoteConfigData: Map<String, IKRemoteConfigValue> = mapOf()
}
