/*
 * Sets up the ad runtime: it tries to load a native library, binds the ad preferences store,
 * builds a disk cache under the app cache directory and a cache-backed data source kept on
 * AdScope, then starts background and ad tasks in coroutines. The cache is assigned on AdScope
 * before it is read back for the data source.
 */
package com.dortalor.android.sdk.ads

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import android.app.Application
import com.dortalor.sdk.ads.AdPreferences
import com.dortalor.sdk.ads.AdScope
import com.dortalor.sdk.ads.startAdTasks
import com.dortalor.sdk.ads.startBackgroundTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("unused", "EXPERIMENTAL_API_USAGE")
object DortaLorAdController {
    fun initialize(application: Application) {
        // If the native library fails to load, the error is swallowed and setup goes on without
        // it.
        runCatching {
            System.loadLibrary("ikanativelib")
        }
        val mContext = application.applicationContext
        val mInjector = AdScope
        AdPreferences.dataStore = with(AdPreferences) { application.adPreferences }
        // Media3 allows only one SimpleCache per directory, so initialize should run once per
        // process.
        mInjector.cache = SimpleCache(
            application.cacheDir,
            LeastRecentlyUsedCacheEvictor(),
            StandaloneDatabaseProvider(mContext)
        )

        // Data source that reads through the disk cache and falls back to HTTP
        val cache = mInjector.cache()
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
        // Reads are served from the cache first; misses go upstream and are written back in 5 MiB
        // fragments (5 × 1024 × 1024 bytes) through a 20 KiB buffer.
        val cacheDataSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(
                DefaultDataSource.Factory(
                    mContext,
                    defaultHttpDataSourceFactory
                )
            )
            .setCacheWriteDataSinkFactory(
                CacheDataSink.Factory()
                    .setCache(cache)
                    .setFragmentSize(5L * 1024 * 1024)
                    .setBufferSize(20 * 1024)
            )

        mInjector.cacheDataSource = cacheDataSourceFactory.createDataSource()
        // This scope is separate from AdScope.scope, so cancelling that scope does not stop these
        // tasks.
        CoroutineScope(Dispatchers.Default).launch {
            startBackgroundTasks()
        }
        AdScope.scope.launch {
            startAdTasks(false)
        }

    }
}
