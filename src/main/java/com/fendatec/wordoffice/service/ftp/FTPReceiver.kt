package com.fendatec.wordoffice.service.ftp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Starts or stops the FTP server on the FTP screen's ACTION_START_FTPSERVER / ACTION_STOP_FTPSERVER. */
class FTPReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val server = FtpServer.getInstance(context)
        when (intent.action) {
            "word.ftpservice.FTPReceiver.ACTION_START_FTPSERVER" -> server.start()
            "word.ftpservice.FTPReceiver.ACTION_STOP_FTPSERVER" -> server.stop()
        }
    }
}
