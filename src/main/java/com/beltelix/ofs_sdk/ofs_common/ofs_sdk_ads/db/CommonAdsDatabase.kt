/*
 * Abstract Room database whose generated implementation supplies the common ads DAO.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import androidx.room.RoomDatabase

abstract class CommonAdsDatabase : RoomDatabase() {
    abstract fun commonAdsDao(): CommonAdsDao

    companion object
}
