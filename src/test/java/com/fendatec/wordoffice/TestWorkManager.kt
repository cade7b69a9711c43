package com.fendatec.wordoffice

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor

/** Starts a WorkManager for this test's application, as the merged manifest's startup provider does
 *  once a process on a device. WorkManager.initialize would hand back the instance of the first test
 *  in this JVM (its static default outlives each test's application), so a new one is set instead. */
object TestWorkManager {
    @JvmStatic @JvmOverloads
    fun start(context: Context, config: Configuration = Configuration.Builder().build()) = WorkManagerImpl.setDelegate(
        WorkManagerImpl(context.applicationContext, config, WorkManagerTaskExecutor(config.taskExecutor)))
}
