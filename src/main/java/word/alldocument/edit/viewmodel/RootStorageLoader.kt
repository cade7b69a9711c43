/*
 * Collects storage roots, appends one named item per root to the given list, and posts that list
 * to both the folder and the root-storage LiveData. On API 24 and later it reads mounted storage
 * volumes; below that it assembles paths from storage environment variables and app-specific
 * external directories. A helper turns a numeric kind into a display name.
 */
package word.alldocument.edit.viewmodel

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.TextUtils
import android.util.Log
import app.core.common.FileItem
import app.core.common.PathChecks
import com.officedocument.word.docx.document.viewer.R
import java.io.File
import java.io.IOException
import java.util.regex.Pattern

class RootStorageLoader(
    private val context: Context,
    private val folders: ArrayList<FileItem>,
    private val viewModel: MyDocumentViewModel
) {
    operator fun invoke() {
        if (Build.VERSION.SDK_INT >= 24) {
            val storageManager =
                context.getSystemService(StorageManager::class.java)
            val iterator: Iterator<StorageVolume> = storageManager.storageVolumes.iterator()
            while (true) {
                if (!iterator.hasNext()) break
                val storageVolume = iterator.next()
                // Only volumes that are mounted or mounted read-only are listed; removed or
                // unmounted cards are skipped.
                if (storageVolume.state.equals(
                        Environment.MEDIA_MOUNTED,
                        ignoreCase = true
                    ) || storageVolume.state.equals(
                        Environment.MEDIA_MOUNTED_READ_ONLY,
                        ignoreCase = true
                    )
                ) {
                    var f: File
                    try {
                        // The volume's path is read from its private mPath field by reflection;
                        // any failure is rethrown and aborts the whole load before anything is
                        // posted.
                        val declaredField =
                            StorageVolume::class.java.getDeclaredField("mPath")
                        declaredField.isAccessible = true
                        f = declaredField[storageVolume] as File
                    } catch (e: Exception) {
                        throw java.lang.RuntimeException(e)
                    }
                    // Root is kind 2, known primary emulated paths kind 0, and every other mounted
                    // volume counts as an SD card.
                    val type = when (f.path) {
                        "/" -> 2
                        "/mnt/sdcard", "/storage/emulated/legacy", "/storage/emulated/0" -> 0
                        else -> 1
                    }
                    folders.add(FileItem(f.path, nameFor(type, f)))
                }
            }
        } else {
            val paths: ArrayList<String> = ArrayList()
            val rawExternalStorage =
                System.getenv("EXTERNAL_STORAGE")
            val rawSecondaryStorage =
                System.getenv("SECONDARY_STORAGE")
            val rawEmulatedStorageTarget =
                System.getenv("EMULATED_STORAGE_TARGET")

            // Without an emulated-storage target, the primary path comes from EXTERNAL_STORAGE,
            // else /storage/sdcard0 if available, else the platform's external storage directory.
            if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
                if (rawExternalStorage == null || rawExternalStorage.isBlank()) {
					if (PathChecks.isPathAvailable("/storage/sdcard0")) {
						paths.add("/storage/sdcard0")
					} else {
						paths.add(Environment.getExternalStorageDirectory().absolutePath)
					}
                } else paths.add(rawExternalStorage)
            } else {
                val path =
                    Environment.getExternalStorageDirectory().absolutePath
                // This local array shadows the folders field only inside this block; the adds
                // further down go to the field.
                val folders =
                    Pattern.compile(File.separator).split(path)
                val lastSegment = folders[folders.size - 1]
                var useFirstSegment =
                    false
                // A numeric last segment marks a per-user directory: /storage/emulated/0 splits
                // into "", storage, emulated, 0, so 0 is appended to the emulated target.
                try {
                    Integer.valueOf(lastSegment)
                    useFirstSegment = true
                } catch (nfe: NumberFormatException) {
                }
                val rawUserId = if (useFirstSegment) lastSegment else ""
                if (rawUserId!!.isBlank()) {
                    if (rawEmulatedStorageTarget != null) paths.add(rawEmulatedStorageTarget)
                } else {
                    if (rawEmulatedStorageTarget != null) paths.add(rawEmulatedStorageTarget + File.separator + rawUserId)
                }
            }
            // Add all secondary storages
            if (!TextUtils.isEmpty(rawSecondaryStorage)) {
                // All Secondary SD-CARDs split into array
                paths.addAll(
                    rawSecondaryStorage!!.split(File.pathSeparator.toRegex())
                )
            }

            // On API 23 everything gathered from the environment variables is dropped, leaving
            // only the roots derived below; API 22 and lower keeps both.
            if (Build.VERSION.SDK_INT >= 23) {
                paths.clear()
            }
            val internalStorages =
                ArrayList<String>()
            val files = context.getExternalFilesDirs("external")
            for (file in files) {
                if (file != null) {
                    val path = file.absolutePath
                    val index = path.indexOf("/Android/data")
                    if (index < 0) {
                        Log.w(
                            "ExternalSdCardOperation",
                            "Unexpected external file dir: " + file.absolutePath
                        )
                    } else {
                        // Cutting at /Android/data turns
                        // /storage/emulated/0/Android/data/<package>/files/external into
                        // /storage/emulated/0, the root of that volume.
                        var newPath = path.substring(0, index)
                        var file2 = File(newPath)
                        // Canonicalising resolves symbolic links so one volume is not added under
                        // two names; on IOException the uncanonicalised path is kept.
                        try {
                            file2 = file2.canonicalFile
                            newPath = file2.path
                        } catch (eio: IOException) {
                        }
                        internalStorages.add(newPath)
                    }
                }
            }
            if (internalStorages.isNotEmpty()) {
                for (path in internalStorages) {
                    val file: File = File(path)
                    // Roots already present, unreadable or not directories are skipped.
                    if (!paths.contains(path)) {
                        if (file.canRead() && file.isDirectory) {
                            paths.add(path)
                        }
                    }
                }
            }

            for (i in paths.indices) {
                // SD-card paths are matched by name here, and unknown paths get kind 3, displayed
                // by their last segment, e.g. /storage/usb shows usb.
                val type = when (paths[i]) {
                    "/" -> 2
                    "/storage/sdcard1", "/storage/sdcard" -> 1
                    "/mnt/sdcard", "/storage/emulated/legacy", "/storage/emulated/0" -> 0
                    else -> 3
                }

                val path = paths[i]
                val file = File(path)
                folders.add(FileItem(path, nameFor(type, file)))
            }
        }
        // Both LiveData receive the same list object, including any entries the caller had already
        // put in it.
        viewModel.allFolderLiveData.postValue(folders)
        viewModel.rootStorageLiveData.postValue(folders)
    }

    private fun nameFor(type: Int, file: File): String {
        return when (type) {
            0 -> context.getString(R.string.storage_internal)
            1 -> context.getString(R.string.storage_sd_card)
            2 -> context.getString(R.string.root_directory)
            else -> file.name
        }
    }
}
