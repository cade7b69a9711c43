/*
 * Holds two fields typed Any? whose meaning depends on classId, and casts them at each use, so the
 * values passed in must match the id. As a Subtitle, id 0 keeps event times in a List<Long> with a
 * list of cues per time, while any other id keeps a LongArray with one Cue per time. As a
 * SingleActionCallback, onAction turns its data into a Boolean and, by id, cancels an upload, asks
 * for storage access, or opens a file in another app. A mismatched id and field type ends in
 * ClassCastException.
 */
package androidx.media3.extractor.text.ssa

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.camera.core.Logger
import androidx.core.app.ActivityCompat
import androidx.core.content.FileProvider
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import com.artifex.sonui.editor.Utilities
import com.fendatec.editor.activity.DocumentEditorActivity
import com.fendatec.editor.activity.`DocumentEditorActivity$$ExternalSyntheticLambda2`
import com.fendatec.wordoffice.business.cloud.CloudUploadFragment
import com.fendatec.wordoffice.listener.SingleActionCallback
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.dortalor.android.sdk.IKSdkOptions
import java.io.File
import java.util.Collections
import kotlin.UnsignedKt
import okio.Okio
import okio._UtilKt

class SsaSubtitle(
    val classId: Int,
    val cues: Any?,
    val cueTimesUs: Any?,
    ) : Subtitle, SingleActionCallback {
    /**
     * A floor search over the sorted times picks the event whose cues apply. For example, with
     * times [0, 1000, 5000] and timeUs 3000 the index is 1, so the cues stored for 1000 are
     * returned. An index of -1 means no event time qualifies, which gives an empty list.
     */
    override fun getCues(timeUs: Long): List<Cue> {
        when (classId) {
            0 -> {
                val index = Util.binarySearchFloor(cueTimesUs as List<Long>, timeUs, false)
                return if (index == -1) {
                    Collections.emptyList()
                } else (cues as List<List<Cue>>)[index]
            }
            else -> {
                // In array mode each time has a single cue. Cue.EMPTY, compared by identity, marks
                // a stretch with nothing on screen and also gives an empty list.
                val index = Util.binarySearchFloor(cueTimesUs as LongArray, timeUs, false)
                if (index != -1) {
                    val cue = (cues as Array<Cue>)[index]
                    if (cue !== Cue.EMPTY) {
                        return Collections.singletonList(cue)
                    }
                }
                return Collections.emptyList()
            }
        }
    }

    /**
     * checkArgument rejects negative indexes and indexes past the end before the read, so callers
     * must stay within getEventTimeCount().
     */
    override fun getEventTime(index: Int): Long {
        when (classId) {
            0 -> {
                _UtilKt.checkArgument(index >= 0)
                val times = cueTimesUs as List<Long>
                _UtilKt.checkArgument(index < times.size)
                return times[index]
            }
            else -> {
                _UtilKt.checkArgument(index >= 0)
                val times = cueTimesUs as LongArray
                _UtilKt.checkArgument(index < times.size)
                return times[index]
            }
        }
    }

    /**
     * Counts event times, not cues: in list mode one time may carry several cues.
     */
    override fun getEventTimeCount(): Int {
        when (classId)  {
            0 -> {
                return (cueTimesUs as List<*>).size
            }
            else ->
            {
                return (cueTimesUs as LongArray).size
            }
        }
    }

    /**
     * Returns the first index whose time is strictly later than timeUs, or -1 when none is. When
     * timeUs is absent, Collections.binarySearch returns -(insertion point) - 1, and inv() turns
     * that back into the insertion point.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        when (classId) {
            0 -> {
                val times = cueTimesUs as List<Long>
                var index: Int = Util.SDK_INT
                index = Collections.binarySearch(times, timeUs)
                if (index < 0) {
                    index = index.inv()
                } else {
                    // The binary search returned the index of an event time that exactly matches
                    // timeUs. Return the subsequent index, provided it's not the end of the list.
                    val size: Int = times.size
                    // Steps past every duplicate equal to timeUs. With times [0, 1000, 1000, 5000]
                    // and timeUs 1000 the search lands on 1 or 2, and the loop stops at 3. With
                    // timeUs 6000 the search gives -5, inv() gives 4, which equals size, so -1 is
                    // returned.
                    while (++index < size && times[index].compareTo(timeUs) == 0) {
                    }
                }
                return if (index < times.size) index else -1
            }
            else -> {
                val times = cueTimesUs as LongArray
                // A ceiling search in array mode; a result equal to times.size means no event
                // remains, so -1 is returned.
                val index: Int = Util.binarySearchCeil(times, timeUs, false)
                return if (index < times.size) {
                    index
                } else -1
            }
        }
    }

    /**
     * Every id takes the same path: data must be a non-null Boolean, or the cast throws before any
     * work happens.
     */
    override fun onAction(data: Any?) {
        when(classId) {
            0 -> {
                onAction(data as Boolean)
            }
            1 -> {
                onAction(data as Boolean)
            }
            else -> {
                onAction(data as Boolean)
            }
        }
    }
    /**
     * For id 0, cues is a CloudUploadFragment and cueTimesUs a Context. For id 1, cues is a
     * DocumentEditorActivity and cueTimesUs a String. For any other id, cues is a
     * DocumentEditorActivity and cueTimesUs a file path.
     */
    fun onAction(isLoggedIn: Boolean) {
        when(classId) {
            0 -> {
                // Only a logged-out result cancels the transfer, through the fragment's view model
                // and the context held in cueTimesUs.
                if (!isLoggedIn) {
                    (cues as CloudUploadFragment).cloudNewViewModel
                        .cancelUploadDownloadFile(cueTimesUs as Context, null)
                }
            }
            1 -> {
                if (!isLoggedIn) {
                    return
                }
                // From API 30, storage access goes through a settings screen rather than a runtime
                // prompt. Each of up to three attempts is wrapped in runCatching, so an exception
                // moves on to the next screen instead of crashing.
                if (Build.VERSION.SDK_INT >= 30) {
                    IKSdkOptions.c = false
                    val documentEditorActivity = (cues as DocumentEditorActivity)
                    val risFailure =
                        runCatching {
                            documentEditorActivity.requestPmsStorageAndroidRLauncher?.launch(
                                Intent(
                                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                                    Uri.parse("package:" + documentEditorActivity.packageName)
                                ).addCategory(
                                    Intent.CATEGORY_DEFAULT
                                )
                            )
                            // Set only when launch returns without throwing, so the activity can
                            // check the grant again when it resumes. A null launcher skips the
                            // launch but still sets the flag.
                            documentEditorActivity.checkStoragePmsOnResume = true
                        }.isFailure
                    if (risFailure) {
                        // Retry without the package URI, then fall back to the app details screen.
                        val risFailure =
                            runCatching {
                                documentEditorActivity.requestPmsStorageAndroidRLauncher?.launch(
                                    Intent(
                                        Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
                                    ).addCategory(
                                        Intent.CATEGORY_DEFAULT
                                    )
                                )
                                documentEditorActivity.checkStoragePmsOnResume = true
                            }.isFailure
                        if (risFailure) {
                            val risFailure =
                                runCatching {
                                    // The last attempt opens this app's details screen, where the
                                    // user can grant access by hand.
                                    documentEditorActivity.requestPmsStorageAndroidRLauncher?.launch(
                                        Intent(
                                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.parse("package:" + documentEditorActivity.packageName)
                                        ).addCategory(
                                            Intent.CATEGORY_DEFAULT
                                        )
                                    )
                                    documentEditorActivity.checkStoragePmsOnResume = true
                                }.isFailure

                            // Reached only when all three launches threw. cueTimesUs, read here as
                            // a String?, goes to Okio.trackingCrash with the activity, and a task
                            // is posted to the main looper.
                            if (risFailure) {
                                Okio.trackingCrash(
                                    documentEditorActivity,
                                    cueTimesUs as String?
                                )
                                Handler(Looper.getMainLooper()).post(
                                    `DocumentEditorActivity$$ExternalSyntheticLambda2`(documentEditorActivity, 1)
                                )
                            }
                        }
                    }
                }else {
                    // Below API 30, both legacy storage permissions are asked for together through
                    // the activity's multiple-permission launcher.
                    val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    (Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }).apply {
                        if (settingPref?.getBoolean(keyAskPmsBefore, false) == true) {
                            val activity = cues as DocumentEditorActivity
                            val isShownRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            if (!isShownRequest) {
                                // Permission was asked before and denied permanently: open the app settings instead.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}")).apply {
                                    addCategory(Intent.CATEGORY_DEFAULT)
                                    // NEW_TASK lets the settings screen start as its own task.
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                activity.startActivity(intent)
                                return
                            }
                        }
                        (Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }).apply {
                            // Called on the repository before the prompt, so the check above can
                            // see on the next call that the user was already asked.
                            isUserRequestPermissionBefore()
                            (cues as DocumentEditorActivity).requestPmsStorageLauncher?.launch(permissions)
                        }
                    }
                }
            }
            else -> {
                // Runs only for a logged-in result: the file at cueTimesUs is offered to another
                // app with ACTION_VIEW.
                if (isLoggedIn) {
                    val documentEditorActivity = (cues as DocumentEditorActivity)
                    val filePath = (cueTimesUs as String)
                    val intent = Intent()
                    intent.setAction(Intent.ACTION_VIEW)
                    intent.putExtra("key_from", "in_app_set_app_default")
                    intent.putExtra("path", filePath)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    // FileProvider turns the path into a content URI, and the read grant lets the
                    // receiving app open it. The MIME type comes from the path, so the target app
                    // is chosen by file type.
                    intent.setDataAndType(FileProvider.getUriForFile(documentEditorActivity, "com.officedocument.word.docx.document.viewer.provider", File(
                        filePath
                    )), Utilities.getMimeType(filePath))
                    // When no activity can handle the intent, resolveActivity returns null and
                    // nothing is started.
                    intent.resolveActivity(documentEditorActivity.packageManager)?.let {
                        UnsignedKt.logError("launch set default")
                        try {
                            documentEditorActivity.startActivity(intent)
                        } catch (e: Exception) {
                        }
                    }
                }
            }

        }
    }
}
