/*
 * Holds one preferences DataStore, bound to the application context, and writes single typed keys
 * to it; create must be called before put, which otherwise throws IllegalStateException.
 */
package com.dortalor.android.firebase_sdk

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore

internal object IKRemoteDataStoreCore {

    private val Context.remoteDataStore: DataStore<Preferences> by preferencesDataStore(name = "ik_sdk_remote_data_store")

    private var dataStore: DataStore<Preferences>? = null

    fun create(context: Context) {
        // The application context is used so the store never keeps an Activity alive.
        dataStore = context.applicationContext.remoteDataStore
    }

    suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        val store = checkNotNull(dataStore) { "Must call IKDataStoreCore.create(context) first" }
        store.edit { it[key] = value }
    }
}
