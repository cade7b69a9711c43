package com.fendatec.wordoffice.repository

import com.fendatec.wordoffice.db.DocumentDAO

class DatabaseRepository {

    var documentDAO: DocumentDAO? = null

    /**
     * With no DAO set, every lookup here reports false instead of throwing.
     */
    suspend fun isFavourite(documentPath: String): Boolean {
        if(documentDAO == null) return false
        return documentDAO!!.isFavourite(documentPath)
    }

    suspend fun isRecent(documentPath: String): Boolean {
        if(documentDAO == null) return false
        return documentDAO!!.isRecent(documentPath)
    }

    suspend fun isTrashFile(documentPath: String): Boolean {
        // A path is in trash only when the DAO returns a non-null entry.
        return documentDAO?.getTrashFile(documentPath) != null
    }
}
