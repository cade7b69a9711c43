/*
 * One click handler that does one of two things, chosen by the constructor that built it: it
 * removes a row from a SignatureAdapter, or it sends the user to system settings to grant file
 * access. The kind field records the choice and target holds the adapter or the activity. Position
 * means the row index in the first case and the request code in the second.
 */
package office.file.ui.adapter

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View

import word.alldocument.edit.ui.adapter.SignatureAdapter

class NumberFormatAdapterListener: View.OnClickListener {
    private var kind = -1
    private var target: Any
    var position: Int
    constructor(adapter: SignatureAdapter, position: Int) {
        kind = 1
        target = adapter
        this.position = position
    }
    constructor(activity: Activity, requestCodeGetFileDocx: Int) {
        kind = 2
        target = activity
        position = requestCodeGetFileDocx
    }

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val signatureAdapter = target as SignatureAdapter
                signatureAdapter.onItemRemove(position)
            }
            2 -> {
                val mainActivity = target as Activity

                // On Android 11 and later, the all-files-access screen for this package opens
                // first; if launching it throws, the general all-files-access screen opens with
                // the same request code.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        intent.data = Uri.parse(String.format("package:%s", mainActivity.packageName))
                        mainActivity.startActivityForResult(intent, position)
                    } catch (e2: java.lang.Exception) {
                        val intent2 = Intent()
                        intent2.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                        mainActivity.startActivityForResult(intent2, position)
                    }
                } else {
                    // Before Android 11 the app details screen opens without waiting for a result,
                    // so the request code has no effect on this path.
                    val intent2 = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + mainActivity.packageName)
                    )
                    intent2.addCategory(Intent.CATEGORY_DEFAULT)
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mainActivity.startActivity(intent2)
                }
                // A request code of -1 closes the activity right after a settings screen is
                // launched, on either path.
                if (position == -1) {
                    mainActivity.finish()
                }
            }
        }

    }
}
