/*
 * Reads trash and favourite records from the DAO and returns plain results.
 */
package word.alldocument.edit.repository

import word.alldocument.edit.db.DocumentDAO
import word.alldocument.edit.model.TrashDocument

class DatabaseRepository(val documentDAO: DocumentDAO) {

    suspend fun getTrashFile(): List<TrashDocument> {
        val list = arrayListOf<TrashDocument>()
        documentDAO.getTrashFile().forEach {
            list.add(it)
        }
        return list
    }

    /**
     * Matches the exact path string; an empty favourites list gives false.
     */
    suspend fun isFavourite(path: String): Boolean {
        return documentDAO.getFavourite().any { it.path == path }
    }

}
