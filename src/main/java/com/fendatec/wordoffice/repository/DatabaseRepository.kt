/*
 * Tracks the favourite, recent and trash state of documents by path through an optional
 * DocumentDAO, and each suspend method here wraps the DAO calls it makes. Methods that change data
 * report what they did with TYPE_NONE, TYPE_INSERT or TYPE_UPDATE. Putting a path in the trash
 * also clears its favourite and recent rows.
 */
package com.fendatec.wordoffice.repository

import com.fendatec.wordoffice.db.DocumentDAO
import com.fendatec.wordoffice.model.data.FavouriteDocument
import com.fendatec.wordoffice.model.data.MyDocument
import com.fendatec.wordoffice.model.data.RecentDocument
import com.fendatec.wordoffice.model.data.TrashDocument

class DatabaseRepository {

    /**
     * Null until a caller assigns it. While it is null, checks return false, list reads return
     * null, inserts return TYPE_NONE and deletes do nothing.
     */
    var documentDAO: DocumentDAO? = null

    suspend fun isFavourite(documentPath: String): Boolean {
        if(documentDAO == null) return false
        return documentDAO!!.isFavourite(documentPath)
    }

    suspend fun isRecent(documentPath: String): Boolean {
        if(documentDAO == null) return false
        return documentDAO!!.isRecent(documentPath)
    }

    suspend fun isTrashFile(documentPath: String): Boolean {
        // With no DAO the ?. call yields null, so the result is false.
        return documentDAO?.getTrashFile(documentPath) != null
    }

    /**
     * A favourite is taken out (TYPE_UPDATE), any other document is put in (TYPE_INSERT).
     */
    suspend fun changeFavorite(document: MyDocument): Int {
        val dao = documentDAO ?: return TYPE_NONE
        return if (dao.isFavourite(document.path)) {
            dao.removeFavourite(document.path)
            // Also changes the caller's document object, so the caller sees the new flag without
            // reading it again.
            document.isFavorite = false
            TYPE_UPDATE
        } else {
            dao.insertFavourite(FavouriteDocument(document.path))
            document.isFavorite = true
            TYPE_INSERT
        }
    }

    /**
     * A path already in the recents moves to the end, the last opened (TYPE_UPDATE).
     */
    suspend fun insertFileRecent(documentPath: String): Int {
        val dao = documentDAO ?: return TYPE_NONE
        val isRecent = dao.isRecent(documentPath)
        // Example: opening a path that is already recent removes it and inserts it again,
        // returning TYPE_UPDATE. A new path is only inserted and returns TYPE_INSERT.
        if (isRecent) dao.removeRecent(documentPath)
        dao.insertRecent(RecentDocument(documentPath))
        return if (isRecent) TYPE_UPDATE else TYPE_INSERT
    }

    suspend fun getRecentFile(): List<RecentDocument>? = documentDAO?.getRecent()

    suspend fun deleteFileRecent(documentPath: String) {
        documentDAO?.removeRecent(documentPath)
    }

    /**
     * A file in the trash leaves the favourites and the recents.
     */
    suspend fun insertTrashFile(documentPath: String): Int {
        val dao = documentDAO ?: return TYPE_NONE
        // A path already in the trash returns TYPE_NONE before anything is written, and its
        // favourite and recent rows stay as they are.
        if (dao.getTrashFile(documentPath) != null) return TYPE_NONE
        dao.insertTrash(TrashDocument(documentPath))
        dao.removeFavourite(documentPath)
        dao.removeRecent(documentPath)
        return TYPE_INSERT
    }

    suspend fun getAllTrashFile(): List<TrashDocument>? = documentDAO?.getTrashFile()

    suspend fun deleteFileTrash(documentPath: String) {
        documentDAO?.deleteTrashFile(documentPath)
    }

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_INSERT = 1
        const val TYPE_UPDATE = 2

        /**
         * Starts null and is never assigned in this class.
         */
        var instance: DatabaseRepository? = null
    }
}
