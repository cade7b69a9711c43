package app.common.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import androidx.core.content.ContextCompat

object PermissionUtils {
    /** The reader works on shared storage; a device without it mounted can't be served. */
    fun isDeviceInvalid(): Boolean = Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED

    fun hasPermissions(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
}
