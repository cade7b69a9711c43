/*
 * Starts the app's FTP server through the same receiver and tile the app uses, then talks to it
 * over real localhost sockets. The folder and port go into the settings preferences first, since
 * the server is started with them already stored. The first test logs in, opens passive mode and
 * lists the folder. The second checks that each tile click toggles the running state.
 */
package com.fendatec.wordoffice.service.ftp

import android.content.Intent
import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.repository.SharedPrefRepository
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The FTP server: the FTP screen's start broadcast serves the chosen folder to a client on localhost; the tile. */
@RunWith(RobolectricTestRunner::class)
class FtpServerTest {
    @Test
    fun startBroadcastServesTheChosenFolder() {
        val context = OfficeApp.context()
        val folder = File(context.getExternalFilesDir(null), "shared").apply { mkdirs() }
        File(folder, "report.pdf").writeText("%PDF-1.4")
        // Binding port 0 lets the system pick a free port; the socket is closed right away so that
        // the server can bind that port.
        val port = ServerSocket(0).use { it.localPort }
        val pref = SharedPrefRepository.getInstance()
        pref.settingPref!!.edit().putString(pref.keyFtpPath, folder.path).putInt(pref.keyFtpPort, port).commit()

        FTPReceiver().onReceive(context, Intent("word.ftpservice.FTPReceiver.ACTION_START_FTPSERVER"))
        assertTrue(FtpService.isRunning())
        try {
            Socket("127.0.0.1", port).use { socket ->
                val input = socket.getInputStream().bufferedReader()
                val output = socket.getOutputStream().bufferedWriter()
                fun send(command: String): String {
                    output.write(command + "\r\n"); output.flush()
                    return input.readLine()
                }
                // The server's greeting line is read and dropped, so each later send gets the
                // reply to its own command.
                input.readLine()
                send("USER anonymous")
                assertTrue(send("PASS guest").startsWith("230"))
                val pasv = send("PASV")
                // A PASV reply holds six numbers in parentheses, four for the address and then the
                // port as high and low bytes, so (127,0,0,1,4,1) gives 4 * 256 + 1 = 1025.
                val numbers = pasv.substringAfter('(').substringBefore(')').split(',').map { it.trim().toInt() }
                Socket("127.0.0.1", numbers[4] * 256 + numbers[5]).use { data ->
                    send("NLST")
                    assertTrue(data.getInputStream().bufferedReader().readText().contains("report.pdf"))
                }
            }
        } finally {
            // Stopping sits in finally so that a failed assert does not leave the server running
            // into the next test.
            FTPReceiver().onReceive(context, Intent("word.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER"))
        }
        assertFalse(FtpService.isRunning())
    }

    /** The quick-settings tile starts the server, and a second tap stops it. */
    @Test
    fun tileStartsAndStopsTheServer() {
        val pref = SharedPrefRepository.getInstance()
        pref.settingPref!!.edit().putInt(pref.keyFtpPort, ServerSocket(0).use { it.localPort }).commit()
        val tile = Robolectric.setupService(FtpTileService::class.java)
        tile.onClick()
        assertTrue(FtpService.isRunning())
        tile.onClick()
        assertFalse(FtpService.isRunning())
    }
}
