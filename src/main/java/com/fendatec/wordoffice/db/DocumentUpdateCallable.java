/*
 * Executes one of the owner's shared prepared statements with the stored path bound to its first
 * placeholder, choosing the statement by the kind given at construction. call goes to execute for
 * each kind. execute acquires the statement, binds the value, runs it inside a transaction,
 * returns the statement to the owner and yields Kotlin's Unit.
 */
package com.fendatec.wordoffice.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DocumentUpdateCallable implements Callable {
    // Selects which prepared statement of the owner is executed
    public final int kind;
    public final DocumentDAO_Impl owner;
    public final String path;
    public DocumentUpdateCallable(DocumentDAO_Impl impl, String path, int kind) {
        this.kind = kind;
        this.owner = impl;
        this.path = path;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                return execute();
            case 1:
                return execute();
            case 2:
                return execute();
            default:
                return execute();
        }
    }

    public final Unit execute() {
        Unit result = Unit.INSTANCE;
        SharedSQLiteStatement sharedSQLiteStatement = null;
        String str = this.path;
        DocumentDAO_Impl dao = owner;
        switch (kind) {
            case 0:
                sharedSQLiteStatement = dao.__preparedStmtOfRemoveFavourite;
                break;
            case 1:
                sharedSQLiteStatement = dao.__preparedStmtOfRemoveRecent;
                break;
            case 2:
                sharedSQLiteStatement = dao.__preparedStmtOfDeleteTrashFile;
                break;
            default:
                sharedSQLiteStatement = dao.__preparedStmtOfDelete;
                break;
        }
        // acquire hands out the owner's shared compiled statement. The release in the finally
        // block returns it so that later calls can reuse it.
        SupportSQLiteStatement bind = sharedSQLiteStatement.acquire();
        // A null path is bound as SQL NULL instead of a string.
        if (str == null) {
            bind.bindNull(1);
        } else {
            bind.bindString(1, str);
        }
        RoomDatabase roomDatabase = dao.__db;
        // The statement runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        roomDatabase.beginTransaction();
        try {
            bind.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
            return result;
        } finally {
            roomDatabase.endTransaction();
            // Runs after endTransaction and also on failure, so the shared statement is returned
            // even when execution throws.
            sharedSQLiteStatement.release(bind);
        }
    }
}
