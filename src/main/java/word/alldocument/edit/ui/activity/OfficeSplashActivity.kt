/*
 * Turns an incoming launch intent into a tracked "open file" event and then hands off to
 * SplashActivity. When the intent has no extras, bindView tries to turn its data uri into a file
 * path through a content query; when it has extras, it uses the "fileName" extra instead. Next it
 * logs analytics for notification keys found in the "bundle" extra. Finally it copies the data,
 * extras and notify value onto a new intent, starts SplashActivity and finishes. If that hand-off
 * throws, it retries once and logs the error.
 */
package word.alldocument.edit.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.documentfile.provider.DocumentFile

import word.alldocument.edit.utils.OfficeFirebaseTracking
import word.alldocument.edit.base.BaseActivity

import com.google.firebase.analytics.FirebaseAnalytics
import com.officedocument.word.docx.document.viewer.R

import word.alldocument.edit.utils.custom_ads.OfficeOpenWithType

class OfficeSplashActivity : BaseActivity(R.layout.activity_empty) {
    override fun bindView() {
        // Stays empty unless a query returns a column value containing "/"; an empty path skips
        // the tracking call further down.
        var path: String = ""
        try {
            // Intents carrying any extras skip uri resolution entirely and are tracked by their
            // "fileName" extra instead.
            if (intent.getExtras() == null) {
                val uri = intent.getData()
                if (uri != null) {
                    try {
                        // Document uris are first rebuilt through DocumentFile; any other uri is
                        // queried as-is in the else branch, with the same column checks.
                        val isDocumentUri = DocumentFile.isDocumentUri(this, uri)
                        if (isDocumentUri) {
                            val pathSingle = DocumentFile.fromSingleUri(this, uri)?.getUri()
                            if (pathSingle != null) {
                                // Two columns are requested but only column 0 ("_data") is read;
                                // the query can return null, which skips straight past the close
                                // step.
                                val cursor = getApplicationContext().getContentResolver().query(pathSingle, arrayOf("_data", "_display_name"), null, null, null)
                                if (cursor != null && cursor.getCount()>0 && cursor.moveToNext()) {
                                    // A null column becomes "", which then fails the "/" test, so
                                    // path stays empty.
                                    var realpath_or_exception: String? = if (cursor.isNull(0)) null else cursor.getString(0)
                                    if (realpath_or_exception == null) {
                                        realpath_or_exception = ""
                                    }
                                    // Only slash-containing values count as paths, e.g.
                                    // "/storage/emulated/0/a.docx" is kept while a bare "a.docx"
                                    // is dropped.
                                    if (realpath_or_exception.contains("/")) {
                                        path = realpath_or_exception
                                    }
                                }
                                // Runs whether or not a row was read, and any error from close is
                                // ignored.
                                if (cursor != null) {
                                    try {
                                        cursor.close()
                                    } catch (closeError: Exception) {
                                    }
                                }
                            }
                        } else {
                            // Same query and "/" rule as the document branch, applied to the raw
                            // uri.
                            val cursor2 = getApplicationContext().getContentResolver().query(uri, arrayOf("_data", "_display_name"), null, null, null)
                            if (cursor2 != null && cursor2.getCount()>0 && cursor2.moveToNext()) {
                                var realpath_or_exception: String? = if (cursor2.isNull(0)) null else cursor2.getString(0)
                                if (realpath_or_exception == null) {
                                    realpath_or_exception = ""
                                }
                                if (realpath_or_exception.contains("/")) {
                                    path = realpath_or_exception
                                }
                            }
                            if (cursor2 != null) {
                                try {
                                    cursor2.close()
                                } catch (closeError: Exception) {
                                }
                            }
                        }
                    } catch (resolveError: Exception) {
                        // the uri could not be resolved, so no path is opened
                    }
                }
            } else {
                val fileName = intent.getStringExtra("fileName")
                if (!fileName.isNullOrEmpty()) {
                    OfficeFirebaseTracking.trackingOpenFileDevice(this, fileName, OfficeOpenWithType.OFFICE_DOCUMENT.value)
                }
            }
            // Covers only the no-extras branch, since path is set nowhere else.
            if (path.isNotBlank()) {
                OfficeFirebaseTracking.trackingOpenFileDevice(this, path, OfficeOpenWithType.OFFICE_DOCUMENT.value)
            }
        } catch (e: Exception) {
            // Any failure during resolution or tracking is only printed, so notification logging
            // and forwarding below still run.
            e.printStackTrace()
        }

        // This is read independently of the branch above. Both "notify" and "notify_type" may be
        // present, so one launch can log two events.
        val bundle: Bundle? = intent.getBundleExtra("bundle")
        bundle?.getString("notify")?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent("click_notification", bundleOf("action_type" to "action", "type" to it))
            Log.e("OfficeFirebaseTracking", "trackingClickNotification: $it")
        }
        bundle?.getString("notify_type")?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
            firebaseAnalytics.logEvent("open_app_notify", bundleOf("action_name" to it, "status_result" to "open"))
            Log.e("OfficeFirebaseTracking", "trackingOpenAppFileNotify: open")
        }
        Log.e("TAGGGGGGG", "splash0 start showEventDialog: " + intent?.getBundleExtra("bundle")?.getString("notify"))
        val intentToStart = Intent(this, SplashActivity::class.java)
        // Set even when bundle is null.
        intentToStart.putExtra("bundle",bundle)
        try {
            // The value comes from a top-level "notify" extra on the incoming intent, not from
            // inside the bundle.
            if (getIntent().getBundleExtra("bundle") != null) {
                intentToStart.putExtra("notify", getIntent().getStringExtra("notify"))
            }
            if (getIntent().getData() != null) {
                val uri2: Uri? = getIntent().getData()
                intentToStart.setData(uri2)
                // SplashActivity can read the forwarded uri.
                intentToStart.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            if (getIntent().getStringExtra("notify") != null) {
                intentToStart.putExtra("notify", getIntent().getStringExtra("notify"))
            }
            // Copies every incoming extra, overwriting same-named keys set above such as "bundle"
            // and "notify".
            if (getIntent().getExtras() != null) {
                intentToStart.putExtras(getIntent().getExtras()!!)
            }
            // The app's notifications are cleared only after startActivity returns without
            // throwing; finish then removes this activity.
            startActivity(intentToStart)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            finish()
        } catch (e: Exception) {
            try {
                // The retry sends the same intent, and on this path notifications are not cleared.
                startActivity(intentToStart)
                val message = e.message
                try {
                    // The exception message goes into "crash_log" of an "ev_crash" event. Failures
                    // while logging are caught here, so finish is still reached.
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("crash_log", message)
                    Log.e("OfficeFirebaseTracking", "funcTrackingCrash: $message")
                    firebaseAnalytics.logEvent("ev_crash", bundle)
                } catch (trackingError: Exception) {
                    trackingError.printStackTrace()
                }
                e.printStackTrace()
                finish()
            } catch (retryError: Exception) {
                // Reached only when the retry also fails; the activity then stays open showing the
                // toast.
                Toast.makeText(this,"You have not allowed the app permission to open this file",Toast.LENGTH_LONG).show()
                retryError.printStackTrace()
            }
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the newest one; bindView is
        // not run again here.
        setIntent(intent)
    }

    override fun observeData() {

    }
}
