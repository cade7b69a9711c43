package com.fendatec.wordoffice.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.FavouriteDocument
import com.fendatec.wordoffice.model.data.RecentDocument
import com.fendatec.wordoffice.model.data.TrashDocument

/**
 * The documents' Room database, file "document_db": favourites, recent files, trash and cloud
 * accounts. DocumentDatabase_Impl creates the tables; instance holds the one the app builds.
 */
@Database(
    entities = [FavouriteDocument::class, RecentDocument::class, TrashDocument::class, CloudAccountDto::class],
    version = 1,
    exportSchema = false
)
abstract class DocumentDatabase : RoomDatabase() {
    abstract fun documentDAO(): DocumentDAO

    companion object {
        @JvmStatic
        var instance: DocumentDatabase? = null
    }
}
