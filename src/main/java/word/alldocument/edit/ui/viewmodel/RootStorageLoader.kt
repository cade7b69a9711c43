/*
 * Collects the device's storage roots as named MyDocument entries and appends them to the list
 * supplied by the caller. It then passes that list to model.rootStorageCoroutine on the main
 * dispatcher. On API 24 and later it walks mounted StorageVolumes and reads each path by
 * reflection. On older versions it assembles paths from environment variables and app-specific
 * external file directories. Display names come from matching known paths to string resources. The
 * list is only appended to, never cleared, so entries already in it are kept.
 */
package word.alldocument.edit.ui.viewmodel

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.TextUtils
import android.util.Log
import com.officedocument.word.docx.document.viewer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import word.alldocument.edit.model.MyDocument
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

internal class RootStorageLoader(
    private val context: Context,
    private val list: ArrayList<MyDocument>,
    private val model: MyDocumentViewModel
) {

    /**
     * Suspends only for the final main-dispatcher hop; the storage queries and reflection run in
     * the caller's context.
     */
    suspend fun load() {
        // mount SD card(Build.VERSION_CODES.N이상 여러장 추가 가능)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val mStorageManager = context.getSystemService(StorageManager::class.java)
            val volumes = mStorageManager.storageVolumes

            for (volume in volumes) {
                // Read-only volumes count as mounted; any other state skips the volume.
                val isMounted = volume.state.equals(
                    Environment.MEDIA_MOUNTED, ignoreCase = true
                ) || volume.state.equals(Environment.MEDIA_MOUNTED_READ_ONLY, ignoreCase = true)

                if (isMounted.not()) continue

                // StorageVolume has no public path getter before API 30, so read the hidden field.
                val path: File
                try {
                    val getPath = StorageVolume::class.java.getDeclaredField("mPath")
                    getPath.isAccessible = true
                    // A value that is not a File throws ClassCastException, which the catch below
                    // also turns into a skip.
                    path = getPath[volume] as File
                } catch (e: Exception) {
                    // A volume whose path cannot be read this way is skipped.
                    continue
                }

                // Any path other than the three internal aliases and "/" is labelled as an SD
                // card.
                val fileName = when (path.path) {
                    "/mnt/sdcard", "/storage/emulated/legacy", "/storage/emulated/0" -> {
                        context.getString(R.string.storage_internal)
                    }
                    "/" -> context.getString(R.string.root_directory)
                    else -> {
                        context.getString(R.string.storage_sd_card)
                    }
                }
                list.add(MyDocument(path.path, false, fileName))
            }
        } else {
            val rv = ArrayList<String>()
            val rawExternalStorage = System.getenv("EXTERNAL_STORAGE")
            val rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE")
            val rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET")
            // TextUtils.isEmpty is true for both null and "", so an unset variable takes this
            // branch.
            if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
                if (rawExternalStorage.isNullOrBlank()) {
                    // Device has physical external storage; use plain paths.
                    if (File("/storage/sdcard0").exists()) {
                        rv.add("/storage/sdcard0")
                    } else {
                        val path = Environment.getExternalStorageDirectory().absolutePath

                        rv.add(path)
                    }
                } else {
                    rv.add(rawExternalStorage)
                }
            } else {
                // Device has emulated storage; external storage paths should have
                // userId burned into them.
                var path = Environment.getExternalStorageDirectory().absolutePath
                var canAdd = true
                try {
                    // Keeps only the last path segment and accepts it if it parses as an integer:
                    // "/storage/emulated/0" yields "0", giving EMULATED_STORAGE_TARGET + "/0",
                    // while "/mnt/sdcard" yields "sdcard", which fails and falls back to the bare
                    // target.
                    Pattern.compile(File.separator).split(path).let {
                        path = it[it.size - 1]
                    }
                    path.toInt()
                } catch (e: NumberFormatException) {
                    canAdd = false
                }

                if (!canAdd) {
                    path = ""
                }

                if (path.isBlank()) {
                    // The !! holds because this branch is reached only when the variable is
                    // non-empty.
                    rv.add(rawEmulatedStorageTarget!!)
                } else {
                    rv.add(rawEmulatedStorageTarget + File.separator + path)
                }
            }
            // Add all secondary storages
            if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
                // SECONDARY_STORAGE holds several roots joined by File.pathSeparator.
                val rawSecondaryStorages = rawSecondaryStoragesStr!!.split(
                    File.pathSeparator.toRegex()
                ).toTypedArray()

                rv.addAll(/* elements = */ rawSecondaryStorages)
            }

            // Inside this pre-N branch this is true only on API 23, where every
            // environment-derived path is dropped and only the directories found below remain.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                rv.clear()
            }

            val strSDCardPath = arrayListOf<String>()
            // Each returned directory lies on one storage volume; volumes that are unavailable
            // appear as null entries.
            val extFileStrings =
                context.getExternalFilesDirs("external")
            for (ve in extFileStrings) {
                if (ve == null) continue
                val index = ve.absolutePath.indexOf("/Android/data")
                if (index < 0) {
                    Log.w(
                        "ExternalSdCardOperation",
                        "Unexpected external file dir: " + ve.absolutePath
                    )
                } else {
                    // Cutting at "/Android/data" leaves the volume root, e.g.
                    // "/storage/sdcard1/Android/data/…/files/external" becomes "/storage/sdcard1".
                    var path = ve.absolutePath.substring(0, index)
                    try {
                        // canonicalPath resolves symlinks, so the string compared against rv below
                        // is the resolved form.
                        path = File(path).canonicalPath
                    } catch (e: IOException) {
                        // Keep non-canonical path.
                    }
                    strSDCardPath.add(path)
                }
            }

            for (s in strSDCardPath) {
                val f = File(s)
                // An exact string match prevents duplicates, and a root is added only if it is a
                // readable directory.
                if (!rv.contains(s)) {
                    if (f.canRead() && f.isDirectory) {
                        rv.add(s)
                    }
                }
            }


            // Build the final list of paths.
            val files = rv.map {
                // Unknown paths are named by their last segment, e.g. "/storage/extSd" shows as
                // "extSd".
                val fileName = when (it) {
                    "/mnt/sdcard", "/storage/emulated/legacy", "/storage/emulated/0" -> {
                        context.getString(R.string.storage_internal)
                    }
                    "/storage/sdcard1", "/storage/sdcard" -> {
                        context.getString(R.string.storage_sd_card)
                    }
                    "/" -> {
                        context.getString(R.string.root_directory)
                    }
                    else -> {
                        File(it).name
                    }
                }

                Pair(it, fileName)
            }.map {
                MyDocument(it.first, false, it.second)
            }

            list.addAll(files)
        }

        // The whole list, including entries the caller put in beforehand, goes to the view model
        // on the main thread.
        withContext(Dispatchers.Main) { model.rootStorageCoroutine(model, list) }
    }

}
