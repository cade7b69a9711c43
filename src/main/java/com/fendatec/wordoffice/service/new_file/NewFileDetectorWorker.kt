/*
 * Starts NewFileDetectorService from WorkManager by first binding to it with BIND_AUTO_CREATE,
 * then, once connected, calling startForegroundService and unbinding. If bindService throws a
 * RuntimeException, the service is started directly instead. Success is returned as soon as
 * binding is requested, without waiting for the connection; any other exception asks for a retry.
 */
package com.fendatec.wordoffice.service.new_file

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class NewFileDetectorWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    private val context: Context = context

    override fun doWork(): ListenableWorker.Result {
        return try {
            val intent =
                Intent(context, NewFileDetectorService::class.java)
            // These callbacks arrive later on the main thread, independent of the result doWork
            // already returned.
            val connection: ServiceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName, service: IBinder) {
                    try {
                        context.startForegroundService(intent)
                        // Once started, the service outlives this binding; a refused start keeps
                        // the binding, so the bare service is not destroyed and restarted in a loop.
                        context.unbindService(this)
                    } catch (_: Exception) {
                    }
                }

                override fun onServiceDisconnected(name: ComponentName) {}

                // A dead binding is released so the connection does not stay registered.
                override fun onBindingDied(name: ComponentName) {
                    context.unbindService(this)
                }

                // A null binding is released the same way.
                override fun onNullBinding(name: ComponentName) {
                    context.unbindService(this)
                }
            }
            try {
                context.bindService(
                    intent,
                    connection,
                    Context.BIND_AUTO_CREATE
                )
            } catch (_: RuntimeException) {
                // Fallback for when the binding request itself is refused.
                context.startForegroundService(intent)
            }
            Result.success()
        } catch (_: Exception) {
            Result.Retry()
        }
    }
}
