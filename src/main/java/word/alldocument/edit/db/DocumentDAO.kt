/*
 * Room data-access interface for four tables: opened-file history, favourites, trash and the
 * local_file_cloud account table. Every method suspends, so callers run them from coroutines.
 * insertHistoryWithCheck and insertFavouriteWithCheck each wrap a delete-then-insert in one
 * transaction, so a path is stored once per table and its re-added row becomes the newest.
 */
package word.alldocument.edit.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.FavouriteDocument
import word.alldocument.edit.model.HistoryDocument
import word.alldocument.edit.model.TrashDocument

@Dao
interface DocumentDAO {

    /**
     * Highest rowid first, so the most recently inserted row leads the list.
     */
    @Query("SELECT * FROM HistoryDocument ORDER BY rowid DESC")
    suspend fun getHistory(): MutableList<HistoryDocument>

    @Insert()
    suspend fun insertHistory(document: HistoryDocument)

    @Query("DELETE FROM HistoryDocument WHERE path = :path")
    suspend fun removeHistory(path: String)

    @Insert
    suspend fun insertFavourite(document: FavouriteDocument)

    @Query("DELETE FROM FavouriteDocument WHERE path = :path")
    suspend fun removeFavourite(path: String)

    @Query("SELECT * FROM FavouriteDocument")
    suspend fun getFavourite(): MutableList<FavouriteDocument>

    @Query("DELETE FROM TrashDocument WHERE path = :path")
    suspend fun deleteTrashFile(path: String)

    /**
     * Deletes the history row with this path, so that re-inserting it moves it to the top.
     */
    @Query("DELETE FROM HistoryDocument WHERE path = :deleteHistory")
    suspend fun deleteHistoryTransaction(deleteHistory: String)

    @Transaction
    suspend fun insertHistoryWithCheck(path: String) {
        // Deleting first gives the re-inserted row a fresh, higher rowid, so getHistory's
        // descending order lists this path first; without it the path would appear twice.
        deleteHistoryTransaction(path)
        insertHistory(HistoryDocument(path = path))
    }

    @Transaction
    suspend fun insertFavouriteWithCheck(document: FavouriteDocument) {
        // Loads every favourite and compares paths in memory; removeFavourite deletes all rows
        // with that path, so earlier duplicates also go.
        getFavourite().forEach {
            if (document.path == it.path) {
                removeFavourite(it.path)
            }
        }
        insertFavourite(document)
    }

    @Query("DELETE FROM local_file_cloud WHERE path = :path")
    suspend fun delete(path: String)

    /**
     * Renames by path; if no row has this path, nothing changes.
     */
    @Query("UPDATE local_file_cloud SET name=:name WHERE path= :path")
    suspend fun update( path: String, name: String)

    /**
     * The argument is matched exactly against the cloudProvider column.
     */
    @Query("SELECT * FROM local_file_cloud WHERE cloudProvider= :type")
    suspend fun getCloudByType(type: String): MutableList<CloudAccountDto>

    @Query("SELECT * FROM local_file_cloud ")
    suspend fun getAllNormal(): MutableList<CloudAccountDto>

    @Insert
    suspend fun insert( cloudAccount: CloudAccountDto)

    @Query("SELECT * FROM TrashDocument ")
    suspend fun getTrashFile():MutableList<TrashDocument>

    @Insert
    suspend fun insertTrash( document: TrashDocument)
}
