package word.alldocument.edit.db

import androidx.room.Database
import androidx.room.RoomDatabase
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.FavouriteDocument
import word.alldocument.edit.model.HistoryDocument
import word.alldocument.edit.model.TrashDocument

/**
 * The documents' Room database, file "document_db": recent files, favourites, trash and cloud
 * accounts. DocumentDatabase_Impl creates the tables.
 */
@Database(
    entities = [HistoryDocument::class, FavouriteDocument::class, TrashDocument::class, CloudAccountDto::class],
    version = 1,
    exportSchema = false
)
abstract class DocumentDatabase : RoomDatabase() {
    abstract fun documentDAO(): DocumentDAO
}
