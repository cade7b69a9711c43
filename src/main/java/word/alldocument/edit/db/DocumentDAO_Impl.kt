/*
 * Carries document lists and cloud accounts in and out of Room through three private helpers.
 * insert runs an insertion adapter in a transaction, write binds string arguments to one UPDATE or
 * DELETE and runs it in a transaction, and read binds arguments to a query and maps each row
 * through a lambda. Each DAO method picks a helper and its SQL, while the two WithCheck methods
 * wrap the interface's own body in a Room transaction. Callers suspend while
 * CoroutinesRoom.execute runs the work.
 */
package word.alldocument.edit.db

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import word.alldocument.edit.model.CloudAccountDto
import word.alldocument.edit.model.FavouriteDocument
import word.alldocument.edit.model.HistoryDocument
import word.alldocument.edit.model.TrashDocument

/**
 * Room data-access implementation of DocumentDAO over DocumentDatabase, running each statement of
 * the DAO's queries off the main thread. Inserts abort on a key clash, as @Insert does by default.
 */
class DocumentDAO_Impl(private val __db: RoomDatabase) : DocumentDAO {

    /**
     * One adapter shape serves the three path tables; only the table name differs. A duplicate
     * path breaks the primary key, so under OR ABORT the insert throws and the enclosing
     * transaction rolls back.
     */
    private class PathInsertion(db: RoomDatabase, private val table: String) : EntityInsertionAdapter<Any>(db) {
        override fun createQuery() = "INSERT OR ABORT INTO `$table` (`path`) VALUES (?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: Any) {
            // An entity that is neither a history nor a favourite entry is cast to TrashDocument,
            // so any other type throws ClassCastException.
            statement!!.bindString(1, when (entity) {
                is HistoryDocument -> entity.path
                is FavouriteDocument -> entity.path
                else -> (entity as TrashDocument).path
            })
        }
    }

    private val __insertionAdapterOfHistoryDocument = PathInsertion(__db, "HistoryDocument")
    private val __insertionAdapterOfFavouriteDocument = PathInsertion(__db, "FavouriteDocument")
    private val __insertionAdapterOfTrashDocument = PathInsertion(__db, "TrashDocument")

    private val __insertionAdapterOfCloudAccountDto = object : EntityInsertionAdapter<CloudAccountDto>(__db) {
        override fun createQuery() =
            "INSERT OR ABORT INTO `local_file_cloud` (`email`,`cloudProvider`,`personId`,`firstName`,`lastName`,`displayName`,`authCode`,`googleIdToken2`,`photoUrl`,`background`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement?, entity: CloudAccountDto) {
            // Values bind in the column order of the query above, so cloudType fills
            // cloudProvider. A null field becomes SQL NULL, which the NOT NULL email and
            // cloudProvider columns reject.
            listOf(entity.email, entity.cloudType, entity.personId, entity.firstName, entity.lastName, entity.displayName,
                entity.authCode, entity.googleIdToken2, entity.photoUrl, entity.background).forEachIndexed { i, value ->
                if (value == null) statement!!.bindNull(i + 1) else statement!!.bindString(i + 1, value)
            }
        }
    }

    private suspend fun <T> insert(adapter: EntityInsertionAdapter<T>, entity: T) {
        CoroutinesRoom.execute(__db, true, Callable {
            __db.beginTransaction()
            try {
                adapter.insert(entity)
                // Reached only when the insert returns; if it throws, endTransaction in the
                // finally block rolls the insert back.
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        })
    }

    private suspend fun write(sql: String, vararg args: String) {
        CoroutinesRoom.execute(__db, true, Callable {
            val statement = __db.compileStatement(sql)
            // Arguments bind as strings at 1-based positions: write(sql, name, path) fills the
            // first ? with name and the second with path.
            args.forEachIndexed { i, value -> statement.bindString(i + 1, value) }
            __db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
                // Closed after the transaction ends, whether the statement succeeded or threw.
                statement.close()
            }
        })
    }

    private suspend fun <T> read(sql: String, vararg args: String, row: (Cursor) -> T): MutableList<T> {
        // Taken from Room's query pool before the work starts; it is released with the cursor in
        // the callable's finally block.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, value -> statement.bindString(i + 1, value) }
        return CoroutinesRoom.execute(__db, false, Callable {
            val cursor = query(__db, statement, false, null)
            try {
                // Sized by the row count, so 12 rows give capacity 12; an empty table yields an
                // empty list, never null.
                val result = ArrayList<T>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(row(cursor))
                }
                result
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    private fun cloudAccount(cursor: Cursor): CloudAccountDto {
        // Looks each column up by name, so the column order of SELECT * does not matter. A missing
        // column throws, and SQL NULL becomes null.
        fun text(name: String) = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
        // The !! on email and cloudProvider matches their NOT NULL columns; the other eight fields
        // may be null.
        return CloudAccountDto(text("email")!!, text("cloudProvider")!!, text("personId"), text("firstName"), text("lastName"),
            text("displayName"), text("authCode"), text("googleIdToken2"), text("photoUrl"), text("background"))
    }

    private fun path(cursor: Cursor) = cursor.getString(getColumnIndexOrThrow(cursor, "path"))

    /**
     * Highest rowid first, so more recently inserted paths lead the list.
     */
    override suspend fun getHistory() = read("SELECT * FROM HistoryDocument ORDER BY rowid DESC") { HistoryDocument(path(it)) }

    override suspend fun insertHistory(document: HistoryDocument) = insert(__insertionAdapterOfHistoryDocument, document)

    override suspend fun removeHistory(path: String) = write("DELETE FROM HistoryDocument WHERE path = ?", path)

    override suspend fun insertFavourite(document: FavouriteDocument) = insert(__insertionAdapterOfFavouriteDocument, document)

    override suspend fun removeFavourite(path: String) = write("DELETE FROM FavouriteDocument WHERE path = ?", path)

    /**
     * There is no ORDER BY, so favourites come back in whatever order SQLite scans them.
     */
    override suspend fun getFavourite() = read("SELECT * FROM FavouriteDocument") { FavouriteDocument(path(it)) }

    override suspend fun deleteTrashFile(path: String) = write("DELETE FROM TrashDocument WHERE path = ?", path)

    /**
     * Runs the same statement as removeHistory; write already wraps it in a transaction.
     */
    override suspend fun deleteHistoryTransaction(deleteHistory: String) = write("DELETE FROM HistoryDocument WHERE path = ?", deleteHistory)

    /**
     * Runs the interface's own insertHistoryWithCheck inside one Room transaction, so whatever it
     * reads and writes commits together or not at all.
     */
    override suspend fun insertHistoryWithCheck(path: String) = __db.withTransaction { super.insertHistoryWithCheck(path) }

    /**
     * The same wrapping for favourites: the check and the insert it performs share one
     * transaction.
     */
    override suspend fun insertFavouriteWithCheck(document: FavouriteDocument) = __db.withTransaction { super.insertFavouriteWithCheck(document) }

    override suspend fun delete(path: String) = write("DELETE FROM local_file_cloud WHERE path = ?", path)

    override suspend fun update(path: String, name: String) = write("UPDATE local_file_cloud SET name=? WHERE path= ?", name, path)

    /**
     * Matches the provider text exactly as it was stored from cloudType.
     */
    override suspend fun getCloudByType(type: String) = read("SELECT * FROM local_file_cloud WHERE cloudProvider= ?", type) { cloudAccount(it) }

    override suspend fun getAllNormal() = read("SELECT * FROM local_file_cloud ") { cloudAccount(it) }

    override suspend fun insert(cloudAccount: CloudAccountDto) = insert(__insertionAdapterOfCloudAccountDto, cloudAccount)

    override suspend fun getTrashFile() = read("SELECT * FROM TrashDocument ") { TrashDocument(path(it)) }

    override suspend fun insertTrash(document: TrashDocument) = insert(__insertionAdapterOfTrashDocument, document)
}
