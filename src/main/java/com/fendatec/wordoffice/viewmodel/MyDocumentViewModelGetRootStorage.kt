/*
 * Builds the storage roots the browser shows. From Android N it reads mounted StorageManager
 * volumes; on older releases it combines environment variables with the roots of the external
 * files directories. Each path gets a display name and is appended to the caller's volumes list.
 * That list is posted to allFolderLiveData and selectFileLiveData. A copy with an extra
 * "pick_file" entry is posted to rootStorageLiveData.
 */
package com.fendatec.wordoffice.viewmodel

import _COROUTINE._BOUNDARY

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.text.TextUtils
import android.util.Log

import androidx.startup.StartupLogger

import com.artifex.sonui.editor.R
import com.fendatec.wordoffice.model.data.MyDocument

import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.util.regex.Pattern

suspend fun MyDocumentViewModel.getRootStorage(context: Context, volumes: ArrayList<MyDocument>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val storageManager =
            (context.getSystemService(Context.STORAGE_SERVICE) as StorageManager)
        for (volume in storageManager.storageVolumes) {
            val state = volume.state
            // Only volumes in the mounted or read-only mounted state are listed; all others are
            // skipped.
            if (state.equals("mounted", ignoreCase = true) || state.equals(
                    "mounted_ro",
                    ignoreCase = true
                )
            ) {
                val fileCompat = (try {
                    // Reads the hidden mPath field; a volume whose path cannot be read this way
                    // is skipped.
                    val declaredField: Field = StorageVolume::class.java.getDeclaredField("mPath")
                    declaredField.isAccessible = true
                    declaredField[volume] as File
                } catch (e: java.lang.Exception) {
                    continue
                })
                val path = fileCompat.path
                // Classify the volume path for its display name
                val deviceType = when (path) {
                    "/mnt/sdcard", "/storage/emulated/legacy", "/storage/emulated/0" -> 0
                    "/" -> 2
                    "/storage/sdcard", "/storage/sdcard1", "/storage/0000-0000" -> 1
                    else -> 1
                }
                // deviceType is 0 for the three listed internal paths such as /storage/emulated/0
                // and 2 for "/". It is 1 for every other path, because the explicit sdcard case
                // and the else case both give 1.
                val nameForDeviceDescription =
                    _BOUNDARY.getNameForDeviceDescription(context, fileCompat, deviceType)
                volumes.add(MyDocument(path, nameForDeviceDescription))
            }
        }
    } else {
        val storagePaths = ArrayList<String>()
        val externalStorage = System.getenv("EXTERNAL_STORAGE")
        val secondaryStorage = System.getenv("SECONDARY_STORAGE")
        val emulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET")
        // Without EMULATED_STORAGE_TARGET, EXTERNAL_STORAGE is used if set. Otherwise
        // /storage/sdcard0 is used if it exists, or else the external storage directory.
        if (TextUtils.isEmpty(emulatedStorageTarget)) {
            if (externalStorage == null || externalStorage.isBlank()) {
                if (File("/storage/sdcard0").exists()) {
                    storagePaths.add("/storage/sdcard0")
                } else {
                    storagePaths.add(Environment.getExternalStorageDirectory().absolutePath)
                }
            } else {
                storagePaths.add(externalStorage)
            }
        } else {
            val absolutePath = Environment.getExternalStorageDirectory().absolutePath
            // Keeps the last segment of the external storage path only if it parses as an integer.
            // For example, /storage/emulated/0 keeps "0", giving the target plus "/0". A
            // non-numeric segment such as sdcard is cleared, and the target is then used alone.
            val split = Pattern.compile(File.separator).split(absolutePath)
            var lastFolder = split[split.size - 1]
            try {
                Integer.valueOf(lastFolder)
            } catch (e: java.lang.NumberFormatException) {
                lastFolder = ""
            }
            if (lastFolder.isBlank()) {
                if (emulatedStorageTarget != null) {
                    storagePaths.add(emulatedStorageTarget)
                }
            } else if (emulatedStorageTarget != null) {
                storagePaths.add(emulatedStorageTarget + File.separator + lastFolder)
            }
        }
        if (!TextUtils.isEmpty(secondaryStorage)) {
            if (secondaryStorage != null) {
                // SECONDARY_STORAGE can hold several paths joined by File.pathSeparator, and each
                // one is added.
                val secondaryPaths = secondaryStorage.split(Pattern.compile(File.pathSeparator)).toTypedArray()
                storagePaths.addAll(secondaryPaths)
            }
        }
        // Inside this pre-N branch this only holds on M. There, every environment-derived path is
        // dropped, and only the roots found from the external files directories below remain.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            storagePaths.clear()
        }
        val externalRoots = ArrayList<String>()
        // Entries can be null for volumes that are unavailable. Each path is cut before
        // "/Android/data", so /storage/emulated/0/Android/data/<pkg>/files/external gives
        // /storage/emulated/0.
        val externalFilesDirs = context.getExternalFilesDirs("external")
        for (dir in externalFilesDirs) {
            if (dir != null) {
                val dirPath = dir.absolutePath
                val indexOf = dirPath.lastIndexOf("/Android/data")
                if (indexOf < 0) {
                    Log.w(
                        "ExternalSdCardOperation",
                        "Unexpected external file dir: ${dir.absolutePath}"
                    )
                } else {
                    var substring = dir.absolutePath.substring(0, indexOf)
                    try {
                        // Resolves the root to its canonical form; if that throws IOException, the
                        // uncut prefix is kept.
                        substring = File(substring).canonicalPath
                    } catch (ignored: IOException) {
                    }
                    externalRoots.add(substring)
                }
            }
        }
        for (path in externalRoots) {
            val rootDir = File((path as String))
            // Skips roots already listed, compared by exact string, and adds only readable
            // directories.
            if (!storagePaths.contains(path)) {
                if (rootDir.canRead() && rootDir.isDirectory) {
                    storagePaths.add(path)
                }
            }
        }
        for (path in storagePaths) {
            val storageDir = File(path)
            val descriptionLegacy = StartupLogger.getDeviceDescriptionLegacy(path)
            val nameForDeviceDescription = _BOUNDARY.getNameForDeviceDescription(
                context, storageDir, descriptionLegacy
            )
            volumes.add(MyDocument(path, nameForDeviceDescription))

        }
    }
    // Entries are appended to the caller's list without clearing it, and that same list instance
    // is posted to both LiveData objects.
    allFolderLiveData.postValue(volumes)
    selectFileLiveData.postValue(volumes)
    // Copies the list so the "pick_file" entry appears only in the root list, not in the lists
    // posted above.
    val rootVolumes = ArrayList<MyDocument>()
    rootVolumes.addAll(volumes)

    val nameFile = context.getString(R.string.sodk_editor_device_files)
    rootVolumes.add(
        element = MyDocument(
            "pick_file",
            nameFile
        )
    )
    rootStorageLiveData.postValue(rootVolumes)
}
