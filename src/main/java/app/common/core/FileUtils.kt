package app.common.core

import android.os.Build
import android.os.Environment

object FileUtils {
    /** All-files access on Android 11 and later; below that, whether shared storage is mounted. */
    fun hasStorage(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) Environment.isExternalStorageManager()
        else Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
