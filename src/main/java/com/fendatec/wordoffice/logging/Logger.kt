package com.fendatec.wordoffice.logging

import com.fendatec.wordoffice.business.OfficeApp
import com.fendatec.wordoffice.db.CustomConfigDatabase
import com.fendatec.wordoffice.db.DocumentDatabase
import com.fendatec.wordoffice.repository.CloudDataRepository
import com.fendatec.wordoffice.repository.CustomConfigRepository
import com.fendatec.wordoffice.repository.DatabaseRepository
import com.fendatec.wordoffice.repository.PremiumRepository
import com.fendatec.wordoffice.repository.SharedPrefRepository
import com.fendatec.wordoffice.repository.StorageRepository

/**
 * The app-wide holder of its repositories: each caller makes one on first use and stores it here,
 * so that later callers share it.
 */
object Logger {
    @JvmStatic
    var prefRepository: SharedPrefRepository?
        get() = SharedPrefRepository.prefRepository
        set(value) {
            SharedPrefRepository.prefRepository = value
        }

    @JvmStatic
    var premiumRepository: PremiumRepository? = null

    @JvmStatic
    var cloudRepository: CloudDataRepository? = null

    @JvmStatic
    var storageRepository: StorageRepository? = null

    @JvmStatic
    var dbRepository: DatabaseRepository? = null

    /** The app's document database, built once by whoever needs it first. */
    @JvmStatic
    var dbInstance: DocumentDatabase? = null

    @JvmStatic
    var customConfigRepository: CustomConfigRepository? = null

    /** The remote-config repository over the app's config database, made on first use. */
    @JvmStatic
    fun providesCustomConfigRepository(): CustomConfigRepository =
        customConfigRepository ?: CustomConfigRepository(CustomConfigDatabase.getInstance(OfficeApp.context()).dao())
            .also { customConfigRepository = it }
}
