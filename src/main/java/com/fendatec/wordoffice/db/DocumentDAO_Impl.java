/*
 * Runs each DocumentDAO call through CoroutinesRoom.execute, so the work happens on Room's
 * executors and the caller suspends until it finishes. Inserts share one helper that wraps the
 * table's adapter in a transaction. Queries share another that binds an optional path and hands
 * the statement to DocumentQueryCallable with a kind number. Removals pass the key and a number to
 * DocumentUpdateCallable. The adapters and delete statements are created once in the constructor
 * and reused across calls.
 */
package com.fendatec.wordoffice.db;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import com.fendatec.wordoffice.model.data.CloudAccountDto;
import com.fendatec.wordoffice.model.data.FavouriteDocument;
import com.fendatec.wordoffice.model.data.RecentDocument;
import com.fendatec.wordoffice.model.data.TrashDocument;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room's implementation of DocumentDAO over DocumentDatabase, as Room 2.5 writes it: inserts go
 * through DocumentInsertAdapter, deletes through DocumentSharedStatement and DocumentUpdateCallable,
 * queries are mapped by DocumentQueryCallable.
 */
public final class DocumentDAO_Impl implements DocumentDAO {
    /**
     * Package-visible, like the shared statements below, so the callables in this package that
     * receive this instance can reach them.
     */
    final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfFavouriteDocument;
    private final EntityInsertionAdapter __insertionAdapterOfRecentDocument;
    private final EntityInsertionAdapter __insertionAdapterOfTrashDocument;
    private final EntityInsertionAdapter __insertionAdapterOfCloudAccountDto;
    final SharedSQLiteStatement __preparedStmtOfRemoveFavourite;
    final SharedSQLiteStatement __preparedStmtOfRemoveRecent;
    final SharedSQLiteStatement __preparedStmtOfDeleteTrashFile;
    final SharedSQLiteStatement __preparedStmtOfDelete;

    public DocumentDAO_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavouriteDocument = new DocumentInsertAdapter(__db, 0);
        this.__insertionAdapterOfRecentDocument = new DocumentInsertAdapter(__db, 1);
        this.__insertionAdapterOfTrashDocument = new DocumentInsertAdapter(__db, 2);
        this.__insertionAdapterOfCloudAccountDto = new DocumentInsertAdapter(__db, 3);
        this.__preparedStmtOfRemoveFavourite = new DocumentSharedStatement(__db, 0);
        this.__preparedStmtOfRemoveRecent = new DocumentSharedStatement(__db, 1);
        this.__preparedStmtOfDeleteTrashFile = new DocumentSharedStatement(__db, 2);
        this.__preparedStmtOfDelete = new DocumentSharedStatement(__db, 3);
    }

    private Object insert(final EntityInsertionAdapter adapter, final Object entity, final Continuation<? super Unit> $completion) {
        // true sends the block to Room's transaction executor. The block still opens its own
        // transaction and commits only if the adapter's insert returns, rolling back when it
        // throws.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    adapter.insert(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    private Object query(final String _sql, final String path, final int kind, final Continuation $completion) {
        // The argument count follows path: 0 for listing queries, which pass null, and 1 for
        // lookups by path. Their single ? is bound below at index 1, since SQLite parameters are
        // 1-based.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, path == null ? 0 : 1);
        if (path != null) {
            _statement.bindString(1, path);
        }
        // Lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false keeps reads off the transaction executor. Apart from the SQL and path, the kind
        // integer is what tells the calls apart, and each query method passes its own.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DocumentQueryCallable(this, _statement, kind), $completion);
    }

    @Override
    public Object isFavourite(final String path, final Continuation<? super Boolean> $completion) {
        // This method passes kind 1, while isRecent passes 3 and getRecent passes 2. The kinds do
        // not follow declaration order, so each must be matched against DocumentQueryCallable
        // rather than counted.
        return query("SELECT EXISTS(SELECT * FROM FavouriteTable WHERE path = ?)", path, 1, $completion);
    }

    @Override
    public Object insertFavourite(final FavouriteDocument document, final Continuation<? super Unit> $completion) {
        return insert(__insertionAdapterOfFavouriteDocument, document, $completion);
    }

    @Override
    public Object removeFavourite(final String path, final Continuation<? super Unit> $completion) {
        // The path and 0 go to DocumentUpdateCallable, which runs on Room's transaction executor.
        // removeRecent, deleteTrashFile and delete pass 1, 2 and 3.
        return CoroutinesRoom.execute(__db, true, new DocumentUpdateCallable(this, path, 0), $completion);
    }

    @Override
    public Object isRecent(final String path, final Continuation<? super Boolean> $completion) {
        return query("SELECT EXISTS(SELECT * FROM RecentTable WHERE path = ?)", path, 3, $completion);
    }

    @Override
    public Object getRecent(final Continuation<? super List<RecentDocument>> $completion) {
        // A null path means no argument is bound.
        return query("SELECT * FROM RecentTable ORDER BY rowid", null, 2, $completion);
    }

    @Override
    public Object insertRecent(final RecentDocument document, final Continuation<? super Unit> $completion) {
        return insert(__insertionAdapterOfRecentDocument, document, $completion);
    }

    @Override
    public Object removeRecent(final String path, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new DocumentUpdateCallable(this, path, 1), $completion);
    }

    @Override
    public Object getTrashFile(final String path, final Continuation<? super TrashDocument> $completion) {
        return query("SELECT * FROM TrashTable WHERE path = ?", path, 4, $completion);
    }

    @Override
    public Object getTrashFile(final Continuation<? super List<TrashDocument>> $completion) {
        return query("SELECT * FROM TrashTable", null, 5, $completion);
    }

    @Override
    public Object insertTrash(final TrashDocument document, final Continuation<? super Unit> $completion) {
        return insert(__insertionAdapterOfTrashDocument, document, $completion);
    }

    @Override
    public Object deleteTrashFile(final String path, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new DocumentUpdateCallable(this, path, 2), $completion);
    }

    @Override
    public Object getAllNormal(final Continuation<? super List<CloudAccountDto>> $completion) {
        return query("SELECT * FROM cloud_account", null, 6, $completion);
    }

    /**
     * This shares its name with the private three-argument helper, and the different argument
     * count keeps the two apart.
     */
    @Override
    public Object insert(final CloudAccountDto cloudAccount, final Continuation<? super Unit> $completion) {
        return insert(__insertionAdapterOfCloudAccountDto, cloudAccount, $completion);
    }

    @Override
    public Object delete(final String email, final Continuation<? super Unit> $completion) {
        // Removes by email rather than path, through the same callable with 3.
        return CoroutinesRoom.execute(__db, true, new DocumentUpdateCallable(this, email, 3), $completion);
    }
}
