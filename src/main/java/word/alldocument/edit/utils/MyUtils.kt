package word.alldocument.edit.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.officedocument.word.docx.document.viewer.R

/** Helpers of the settings and rate screens. */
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
}
