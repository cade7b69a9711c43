package com.fendatec.wordoffice.service.ftp

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import com.fendatec.wordoffice.logging.Logger
import com.fendatec.wordoffice.repository.SharedPrefRepository
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.Authority
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission
import org.apache.ftpserver.usermanager.impl.WritePermission
import java.io.File

/**
 * The app's FTP server (Apache FtpServer), serving the folder chosen on the FTP screen with the
 * port, user, password and read-only flag of the settings; an empty user name lets anyone in.
 * Each start or stop is announced with the "ftp_event_update" broadcast.
 */
class FtpServer private constructor(private val context: Context) {

    companion object {
        private var instance: FtpServer? = null

        /** The server that runs now, or null. */
        internal var running: org.apache.ftpserver.FtpServer? = null

        @JvmStatic
        fun getInstance(context: Context): FtpServer =
            instance ?: FtpServer(context.applicationContext).also { instance = it }

        /** The file path of a tree content:// choice, e.g. tree "primary:Docs" gives <storage>/Docs. */
        internal fun treePath(uri: Uri): String {
            val docId = DocumentsContract.getTreeDocumentId(uri)
            val volume = docId.substringBefore(':')
            val rest = docId.substringAfter(':', "")
            val root = if (volume == "primary") Environment.getExternalStorageDirectory().path else "/storage/$volume"
            return if (rest.isEmpty()) root else root + File.separator + rest
        }
    }

    fun start() {
        if (FtpService.isRunning()) return
        val pref = Logger.prefRepository ?: SharedPrefRepository().also { Logger.prefRepository = it }
        val settings = pref.settingPref
        val factory = FtpServerFactory()
        factory.addListener("default", ListenerFactory().apply {
            port = settings?.getInt(pref.keyFtpPort, 8989) ?: 8989
            idleTimeout = settings?.getInt(pref.keyFtpTimedOut, 600) ?: 600
        }.createListener())
        val userName = settings?.getString(pref.keyFtpUserName, null).orEmpty()
        val user = BaseUser().apply {
            name = userName.ifEmpty { "anonymous" }
            password = settings?.getString(pref.keyFtpPassword, null)
            homeDirectory = servedFolder(pref)
            authorities = mutableListOf<Authority>(ConcurrentLoginPermission(0, 0)).apply {
                if (settings?.getBoolean(pref.keyFtpReadOnly, false) != true) add(WritePermission())
            }
        }
        factory.userManager.save(user)
        factory.connectionConfig = org.apache.ftpserver.ConnectionConfigFactory().apply {
            isAnonymousLoginEnabled = userName.isEmpty()
        }.createConnectionConfig()
        running = factory.createServer().also { it.start() }
        notifyChange()
    }

    fun stop() {
        running?.stop()
        running = null
        notifyChange()
    }

    /** The chosen folder as a file path: a file:// or tree content:// choice is turned into one. */
    private fun servedFolder(pref: SharedPrefRepository): String {
        val chosen = pref.settingPref?.getString(pref.keyFtpPath, null) ?: return FtpService.defaultPath(pref)
        return when {
            chosen.startsWith("file://") -> chosen.substringAfter("file://")
            chosen.startsWith("content://") -> treePath(Uri.parse(chosen))
            else -> chosen
        }
    }

    private fun notifyChange() {
        context.sendBroadcast(Intent("ftp_event_update").setPackage(context.packageName))
    }
}
