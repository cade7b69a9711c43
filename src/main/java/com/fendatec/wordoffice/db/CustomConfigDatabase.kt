package com.fendatec.wordoffice.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The remote-config database, file "custom_config_db". CustomConfigDatabase_Impl creates its tables
 * (Room's annotation processor does not run in this build).
 */
abstract class CustomConfigDatabase : RoomDatabase() {
    abstract fun dao(): CustomConfigDao

    companion object {
        @Volatile
        private var instance: CustomConfigDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): CustomConfigDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, CustomConfigDatabase::class.java, "custom_config_db")
                    .fallbackToDestructiveMigration()
                    .build().also { instance = it }
            }
    }
}
