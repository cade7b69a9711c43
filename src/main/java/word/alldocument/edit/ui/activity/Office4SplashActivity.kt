/*
 * Acts as a relay that records an open-file analytics event tagged SIGN_PDF, forwards the incoming
 * URI and extras to SplashActivity, clears the app's notifications and finishes. openFileIfNeeded
 * runs first, so tracking reads the intent as received. If forwarding throws, the start is
 * retried, an "ev_crash" event carries the message and the activity finishes. If the retry also
 * throws, a toast is shown and finish is not called.
 */
package word.alldocument.edit.ui.activity

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R
import word.alldocument.edit.base.BaseActivity
import word.alldocument.edit.utils.OfficeFirebaseTracking
import word.alldocument.edit.utils.custom_ads.OfficeOpenWithType

class Office4SplashActivity : BaseActivity(R.layout.activity_empty) {

    override fun observeData() {
    }

    override fun bindView() {
        openFileIfNeeded()
        val intentMain = Intent(this, SplashActivity::class.java)
        try {
            if (intent.data != null) {
                intentMain.data = intent.data
                // Passes this activity's read grant on the URI on to SplashActivity.
                intentMain.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            val extras = intent.extras
            if (extras != null) {
                intentMain.putExtras(extras)
            }
            startActivity(intentMain)
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Removes every notification the app has posted, not only a tapped one.
            notificationManager.cancelAll()
            finish()
        } catch (e: Exception) {
            try {
                // intentMain keeps whatever data, flag and extras were set before the exception,
                // so the retry sends that same intent.
                startActivity(intentMain)
                val message = e.message
                try {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    val crashBundle = Bundle()
                    crashBundle.putString("crash_log", message)
                    Log.e("OfficeFirebaseTracking", "funcTrackingCrash: $message")
                    firebaseAnalytics.logEvent("ev_crash", crashBundle)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
                e.printStackTrace()
                finish()
            } catch (e3: Exception) {
                Toast.makeText(
                    this,
                    "You have not allowed the app permission to open this file",
                    Toast.LENGTH_LONG
                ).show()
                e3.printStackTrace()
            }
        }
    }

    private fun openFileIfNeeded() {
        try {
            // Without extras the URI is the only source of a name, so a path is resolved from it;
            // with extras only the "fileName" extra is tracked.
            intent.extras ?: run {
                // With no data either, there is nothing to track and the whole function returns.
                val data = intent.data ?: return
                val resolvePath = resolvePath(data)
                // resolvePath gives "" whenever no path is found, so no event is logged then.
                if (!resolvePath.isBlank()) {
                    OfficeFirebaseTracking.trackingOpenFileDevice(
                        this,
                        resolvePath,
                        OfficeOpenWithType.SIGN_PDF.value
                    )
                }
                return
            }
            val fileName = intent.getStringExtra("fileName")
            if (!(fileName == null || fileName.isEmpty())) {
                OfficeFirebaseTracking.trackingOpenFileDevice(this, fileName, OfficeOpenWithType.SIGN_PDF.value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Queries the "_data" column and returns it only when it contains "/"; document URIs are first
     * passed through DocumentFile.fromSingleUri. A null cursor, zero rows, a null cell or an
     * exception all give "". For example, "/storage/emulated/0/a.pdf" is returned, while "a.pdf"
     * gives "".
     */
    private fun resolvePath(uri: Uri): String {
        var realFile2 = ""
        try {
            if (DocumentFile.isDocumentUri(this, uri)) {
                var realFile = ""
                val documentFile = DocumentFile.fromSingleUri(this, uri)?.uri ?: return realFile
                val query =
                    applicationContext.contentResolver.query(
                        documentFile,
                        arrayOf("_data", "_display_name"),
                        null,
                        null,
                        null
                    )
                if (query != null && query.count > 0 && query.moveToNext()) {
                    val cellString2: String = (if (query.isNull(0)) null else query.getString(0)) ?: ""
                    if (cellString2.contains("/")) {
                        realFile = cellString2
                    }
                }
                // The cursor is closed here because this branch returns early and never reaches
                // the close below.
                query?.close()
                return realFile
            }
            val query2 =
                applicationContext.contentResolver.query(
                    uri,
                    arrayOf("_data", "_display_name"),
                    null,
                    null,
                    null
                )
            if (query2 != null && query2.count > 0 && query2.moveToNext()) {
                val cellString3: String = (if (query2.isNull(0)) null else query2.getString(0)) ?: ""
                if (cellString3.contains("/")) {
                    realFile2 = cellString3
                }
            }
            query2?.close()
        } catch (e: Exception) {
            // A path that cannot be read is left as resolved so far
        }
        return realFile2
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later reads of intent then see the new intent instead of the one that created the
        // activity.
        setIntent(intent)
    }
}
