/*
 * Keeps a foreground service running and posts a tappable notification for newly seen files.
 * onCreate creates the low-importance foreground channel. onStartCommand promotes the service with
 * a notification on that channel, then registers a MediaStore observer whose change URIs go to
 * onScreenShot. getPostNotification builds the per-file notification, and RecursiveFileObserver
 * also calls it through notificationManager, so both paths post under id 89600 and each new post
 * replaces the last. onDestroy removes the foreground notification, unregisters the observer and
 * broadcasts to RestartNewFileDetectorReceiver.
 */
package com.fendatec.wordoffice.service.new_file

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore

import androidx.core.app.NotificationCompat
import androidx.core.net.toUri

import com.fendatec.wordoffice.business.splash.SplashNotifyActivity
import com.fendatec.wordoffice.extension.isExcelFile
import com.fendatec.wordoffice.extension.isHangulFile
import com.fendatec.wordoffice.extension.isPdfFile
import com.fendatec.wordoffice.extension.isSlideFile
import com.fendatec.wordoffice.extension.isWordFile
import com.fendatec.wordoffice.service.ftp.ObtainableServiceBinder
import com.fendatec.wordoffice.service.new_screenshot.NewFileDetector
import com.officedocument.word.docx.document.viewer.R

import java.io.File

class NewFileDetectorService : Service(), RecursiveFileObserver.OnFileListener {
    /**
     * Returned from onBind, so NewFileDetectorWorker's bindService gets a non-null binder and
     * reaches onServiceConnected.
     */
    private val binder: ObtainableServiceBinder<NewFileDetectorService> =
        ObtainableServiceBinder()
    /**
     * Public because RecursiveFileObserver uses it to create the post channel and to notify.
     */
    val notificationManager: NotificationManager by lazy {
        getSystemService(NotificationManager::class.java) as NotificationManager
    }
    private val fileObserver by lazy {
        RecursiveFileObserver(
            File(Environment.getExternalStorageDirectory().toString()).absolutePath, this
        )
    }
    /**
     * The callback routes detections to onScreenShot; its contentObserver property records the
     * single registration made in detectContentNewDocument and is cleared in onDestroy.
     */
    private val newFileDetector: NewFileDetector by lazy {
        NewFileDetector(
            this
        ) { onScreenShot(it) }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // getNotificationChannel returns null until the channel exists, so later creations are
        // skipped; low importance suits the persistent foreground notification.
        if (notificationManager.getNotificationChannel("DETECT_NEW_FILE_FOREGROUND") == null) {
            val channel = NotificationChannel(
                "DETECT_NEW_FILE_FOREGROUND",
                "Detect New File",
                NotificationManager.IMPORTANCE_LOW
            )
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * The tap target is SplashNotifyActivity, with a "notify_new_file" type extra and the file URI
     * as data; the caller posts the returned notification.
     */
    fun getPostNotification(file: File): Notification {
        val activityIntent =
            Intent(this, SplashNotifyActivity::class.java)
        activityIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK
                or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        activityIntent.putExtra("key_notify_type", "notify_new_file")
        activityIntent.data = file.toUri()

        val flag: Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val pi = PendingIntent.getActivity(this, 89600, activityIntent, flag)
        val builder = NotificationCompat.Builder(this@NewFileDetectorService, "DETECT_NEW_FILE_POST")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(file.name)
            .setSmallIcon(
                when {
                    // The checks run in order and the first match picks the icon; a path matching
                    // none gets the app icon.
                    file.path.isPdfFile() -> {
                        R.drawable.ic_doc_pdf
                    }

                    file.path.isWordFile() -> {
                        R.drawable.ic_doc_word
                    }

                    file.path.isExcelFile() -> {
                        R.drawable.ic_doc_excel
                    }

                    file.path.isSlideFile() -> {
                        R.drawable.ic_doc_slide
                    }

                    file.path.isHangulFile() -> {
                        R.drawable.ic_doc_hwp
                    }

                    else -> {
                        R.drawable.ic_word_office
                    }
                }
            )
            .setContentIntent(pi)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
        return builder.build()
    }

    /**
     * Runs on every start request. A service started with startForegroundService must call
     * startForeground promptly, so that happens before the observer setup. START_STICKY asks the
     * system to recreate the service after it is killed.
     */
    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val builder = NotificationCompat.Builder(this@NewFileDetectorService, "DETECT_NEW_FILE_FOREGROUND")
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setSmallIcon(R.drawable.ic_word_office)
            .setAutoCancel(true)
            .setContentTitle(getString(R.string.app_name))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        val notification = builder.build()
        // From Android 14 the foreground type is passed explicitly; earlier versions use the
        // two-argument form. Both use id 1000, so repeated starts update one notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(
                1000,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(1000, notification)
        }
        detectContentNewDocument()
        return START_STICKY
    }

    // Watches MediaStore for changes to external files
    private fun detectContentNewDocument() {
        try {
            newFileDetector.run {
                // Registers only once per detector; later onStartCommand calls find the stored
                // observer and skip this block.
                if (contentObserver == null) {
                    val contentResolver = context.contentResolver
                    // onChange runs on the main thread through this Handler.
                    val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                        override fun onChange(selfChange: Boolean, uri: Uri?) {
                            super.onChange(selfChange, uri)
                            uri?.let { onScreenShot(it) }
                        }
                    }
                    // notifyForDescendants is true, so a change to any item URI under the external
                    // files collection is reported, and each one reaches onScreenShot.
                    contentResolver.registerContentObserver(
                        MediaStore.Files.getContentUri("external"),
                        true,
                        observer
                    )
                    this.contentObserver = observer
                }
            }
        } catch (_: Exception) { }
    }

    private fun onScreenShot(contentUri: Uri) {
        notificationManager.notify(
            89600,
            getPostNotification(File(contentUri.getPath() ?: ""))
        )
    }

    /**
     * Teardown mirrors detectContentNewDocument: the observer is unregistered and the property
     * reset, with failures ignored, before the explicit broadcast to
     * RestartNewFileDetectorReceiver.
     */
    override fun onDestroy() {
        stopForeground(STOP_FOREGROUND_REMOVE)
        try {
            newFileDetector.run {
                val observer = contentObserver
                if (observer != null) {
                    context.contentResolver.unregisterContentObserver(observer)
                }
                contentObserver = null
            }
        } catch (_: Exception) {
        }
        this.sendBroadcast(
            Intent(
                this, RestartNewFileDetectorReceiver::class.java
            )
        )
        super.onDestroy()
    }
}
