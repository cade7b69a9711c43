/*
 * Declares the suspend queries for four tables: favourite paths, recent paths, trashed files and
 * cloud accounts. Favourites and recents are checked with EXISTS and removed by path. Trash
 * entries are looked up by path or listed, and cloud accounts are listed, added and removed by
 * email. Every insert uses REPLACE, so storing a row whose key is already present overwrites it
 * instead of failing.
 */
package com.fendatec.wordoffice.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fendatec.wordoffice.model.data.CloudAccountDto
import com.fendatec.wordoffice.model.data.FavouriteDocument
import com.fendatec.wordoffice.model.data.RecentDocument
import com.fendatec.wordoffice.model.data.TrashDocument

/**
 * The documents' favourites, recents and trash, and the signed-in cloud accounts.
 * DocumentDAO_Impl runs these statements.
 */
@Dao
interface DocumentDAO {

    /**
     * EXISTS yields 0 or 1, read as false or true, so an unknown path gives false rather than an
     * error.
     */
    @Query("SELECT EXISTS(SELECT * FROM FavouriteTable WHERE path = :path)")
    suspend fun isFavourite(path: String): Boolean

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavourite(document: FavouriteDocument)

    /**
     * Deleting a path that is not stored changes nothing and does not throw.
     */
    @Query("DELETE FROM FavouriteTable WHERE path = :path")
    suspend fun removeFavourite(path: String)

    @Query("SELECT EXISTS(SELECT * FROM RecentTable WHERE path = :path)")
    suspend fun isRecent(path: String): Boolean

    /**
     * Oldest first: the last entry is the file opened last.
     */
    @Query("SELECT * FROM RecentTable ORDER BY rowid")
    suspend fun getRecent(): MutableList<RecentDocument>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecent(document: RecentDocument)

    @Query("DELETE FROM RecentTable WHERE path = :path")
    suspend fun removeRecent(path: String)

    /**
     * Returns null when no trash row has this path.
     */
    @Query("SELECT * FROM TrashTable WHERE path = :path")
    suspend fun getTrashFile(path: String): TrashDocument?

    @Query("SELECT * FROM TrashTable")
    suspend fun getTrashFile(): MutableList<TrashDocument>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTrash(document: TrashDocument)

    @Query("DELETE FROM TrashTable WHERE path = :path")
    suspend fun deleteTrashFile(path: String)

    @Query("SELECT * FROM cloud_account")
    suspend fun getAllNormal(): MutableList<CloudAccountDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(cloudAccount: CloudAccountDto)

    @Query("DELETE FROM cloud_account WHERE email = :email")
    suspend fun delete(email: String)
}
