// Stand-in for the com.artifex document SDK (native, served by no registry): where the SDK would
// keep its own settings. The stand-in keeps none; it only holds the storage that the app hands in.
package com.artifex.solib

interface SOPersistentStorage

object SOPreferences {
    var persistentStorage: SOPersistentStorage? = null
        private set

    @JvmStatic
    fun setPersistentStorage(storage: SOPersistentStorage?) { persistentStorage = storage }
}
