/*
 * Supplies the SQL for Room's reusable statements: deleting one row by path or email, or setting a
 * cloud account's display name, chosen by the kind fixed in the constructor.
 */
package com.fendatec.wordoffice.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DocumentSharedStatement extends SharedSQLiteStatement {
    // Selects which delete/update statement is produced
    public final int kind;
    public DocumentSharedStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM FavouriteTable WHERE path = ?";
            case 1:
                return "DELETE FROM RecentTable WHERE path = ?";
            case 2:
                return "DELETE FROM TrashTable WHERE path = ?";
            case 3:
                return "DELETE FROM cloud_account WHERE email = ?";
            default:
                return "UPDATE cloud_account SET displayName = ? WHERE email =?";
        }
    }
}
