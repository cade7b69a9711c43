package word.alldocument.edit.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.officedocument.word.docx.document.viewer.R

/** Helpers of the settings, rate and permission screens. */
object MyUtils {
    /** Opens a mail to the developer with the given content and the device's details. */
    @JvmStatic
    fun feedback(context: Context, content: String) {
        val body = content + "\n--------------------\nAPI Level: " + Build.VERSION.SDK_INT +
                "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(context.getString(R.string.EMAIL_DEVELOPER))))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " feedback")
            .putExtra(Intent.EXTRA_TEXT, body)
        try {
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Whether every one of the permissions is granted. */
    fun hasPermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Whether the app may manage all files (Android 11 and later). */
    fun checkPermissionAndroidR(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    /**
     * Tells the user that a permission was refused for good; its settings button opens the app's
     * settings page, which returns to the activity under the request code.
     */
    fun showPermissionBlockDialog(activity: Activity, requestCode: Int) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.first_please_accept_pms)
            .setPositiveButton(R.string.setting) { _, _ ->
                activity.startActivityForResult(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
                    requestCode
                )
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
