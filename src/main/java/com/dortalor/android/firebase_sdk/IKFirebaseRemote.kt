/*
 * Fetches and activates Firebase Remote Config, then copies every key starting with "ik_" into an
 * in-memory map of IKRmConfigValue. It writes that map as JSON to the preferences store through
 * IKRemoteDataStoreCore on an IO coroutine, and reports success or failure to the registered
 * listeners through onFetchComplete. IKRemoteDataStoreCore.create must run beforehand, or nothing
 * is persisted.
 */
package com.dortalor.android.firebase_sdk

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object IKFirebaseRemote {


    private val mRemoteConfig: FirebaseRemoteConfig by lazy { Firebase.remoteConfig }
    private val listCallback = ArrayList<IKFirebaseRemoteConfigListener>()

    /**
     * Duplicate registrations are ignored, so each listener is called once per reported outcome.
     */
    fun addCompleteListener(callback: IKFirebaseRemoteConfigListener) {
        if (!listCallback.contains(callback)) {
            listCallback.add(callback)
        }
    }

    fun removeCompleteListener(callback: IKFirebaseRemoteConfigListener) {
        if (listCallback.contains(callback)) {
            try {
                listCallback.remove(callback)
            } catch (_: Throwable) {
            }
        }
    }

    private val KEY_REMOTE_CONFIG_DATA = stringPreferencesKey("ik_remote_config_data")
    /**
     * The map keeps entries across fetches, so a key dropped from a later fetch keeps its old
     * value.
     */
    private val remoteConfigData: MutableMap<String, Any> = hashMapOf()

    suspend fun fetchRemoteData() {
        withContext(Dispatchers.Default) {
            mRemoteConfig?.fetchAndActivate()?.addOnCompleteListener {
                // An unsuccessful task returns here, and the failure listener below reports it
                // instead.
                if (!it.isSuccessful) return@addOnCompleteListener
                try {
                    val keys = mRemoteConfig.keysByPrefix("ik_")
                    for (key in keys) {
                        val value = IKRmConfigValue(mRemoteConfig.getValue(key))
                        remoteConfigData[key] = value
                    }
                    // Persist the fetched values in the background; storage failures are ignored
                    CoroutineScope(Dispatchers.IO).launch {
                        runCatching {
                            val cfString = Gson().toJson(remoteConfigData)
                            IKRemoteDataStoreCore.put(KEY_REMOTE_CONFIG_DATA, cfString)
                        }
                    }
                    // Listeners are told as soon as the in-memory map is filled, without waiting
                    // for the persisted copy.
                    listCallback.forEach { it.onFetchComplete(true, null) }
                } catch (e: Throwable) {
                    listCallback.forEach { it.onFetchComplete(false, e) }
                }
            }?.addOnFailureListener { e ->
                listCallback.forEach { it.onFetchComplete(false, e) }
            }
        }
    }
}
