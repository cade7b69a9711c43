package word.alldocument.edit.service.ftp

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import androidx.core.content.ContextCompat
import com.officedocument.word.docx.document.viewer.R
import java.net.Inet4Address
import java.net.NetworkInterface
import org.apache.ftpserver.FtpServer
import org.apache.ftpserver.FtpServerFactory
import org.apache.ftpserver.ftplet.Authority
import org.apache.ftpserver.listener.ListenerFactory
import org.apache.ftpserver.usermanager.impl.BaseUser
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission
import org.apache.ftpserver.usermanager.impl.WritePermission
import org.greenrobot.eventbus.EventBus
import word.alldocument.edit.service.ftp.notifications.FtpNotification

/**
 * The older version's file transfer: serves the folder chosen on the transfer page
 * (SecondaryActivity page 7) or, from the quick-settings tile, the external storage over FTP
 * (Apache FtpServer, port 8989, anonymous login with write access, as the app's FTP server does).
 * It runs in the foreground under FtpNotification's notification, which shows the address and
 * whose stop button ends it; each start and stop is posted to FtpTileService as an FtpActionEvent.
 */
class FtpService : Service() {
    class FtpActionEvent

    companion object {
        private const val PORT = 8989
        private var server: FtpServer? = null

        fun isRunning(): Boolean = server?.isStopped == false

        fun start(context: Context, path: String) {
            ContextCompat.startForegroundService(context, Intent(context, FtpService::class.java).putExtra("path", path))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, FtpService::class.java))
        }
    }

    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = stopSelf()
    }

    override fun onBind(intent: Intent) = ObtainableServiceBinder(this)

    override fun onCreate() {
        super.onCreate()
        ContextCompat.registerReceiver(this, stopReceiver, IntentFilter("ez.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER"),
            ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        server?.stop()
        val user = BaseUser().apply {
            name = "anonymous"
            homeDirectory = intent?.getStringExtra("path") ?: Environment.getExternalStorageDirectory().path
            authorities = listOf<Authority>(ConcurrentLoginPermission(0, 0), WritePermission())
        }
        server = FtpServerFactory().apply {
            addListener("default", ListenerFactory().apply { port = PORT }.createListener())
            userManager.save(user)
        }.createServer().also { it.start() }
        // The address that a computer on the same network types in: this device's local IPv4 address.
        val address = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address && !it.isLoopbackAddress && it.isSiteLocalAddress }?.hostAddress
        startForeground(1, FtpNotification.buildNotification(this, R.string.file_transfer, "ftp://$address:$PORT", false).build())
        EventBus.getDefault().post(FtpActionEvent())
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        server?.stop()
        server = null
        EventBus.getDefault().post(FtpActionEvent())
        super.onDestroy()
    }
}
