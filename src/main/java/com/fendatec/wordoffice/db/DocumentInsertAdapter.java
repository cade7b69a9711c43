/*
 * Turns entity objects into INSERT OR REPLACE rows for one of four tables, chosen once by the kind
 * passed to the constructor. Room asks createQuery for the SQL text and then calls bind for each
 * entity, so the two switches have to agree. The same kind picks both the table with its column
 * list and the binder that fills that list's placeholders. Kinds 0 to 2 write a single path
 * column; every other kind writes the ten cloud account columns.
 */
package com.fendatec.wordoffice.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendatec.wordoffice.model.data.CloudAccountDto;
import com.fendatec.wordoffice.model.data.FavouriteDocument;
import com.fendatec.wordoffice.model.data.RecentDocument;
import com.fendatec.wordoffice.model.data.TrashDocument;

public final class DocumentInsertAdapter extends EntityInsertionAdapter {
    // 0 = favourites, 1 = recents, 2 = trash, otherwise cloud accounts
    public final int kind;
    /**
     * Kind is fixed for the life of the adapter, and every entity handed to it must then be of the
     * matching type.
     */
    public DocumentInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    /**
     * The path goes to placeholder 1, the only one in the single-column inserts; a null path is
     * bound explicitly as SQL NULL.
     */
    private void bind(SupportSQLiteStatement supportSQLiteStatement, FavouriteDocument d) {
        String path = d.getPath();
        if (path == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, path);
        }
    }

    private void bind(SupportSQLiteStatement supportSQLiteStatement, RecentDocument d) {
        String path = d.getPath();
        if (path == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, path);
        }
    }

    private void bind(SupportSQLiteStatement supportSQLiteStatement, TrashDocument d) {
        String path = d.getPath();
        if (path == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, path);
        }
    }

    /**
     * Placeholders 1 to 10 are filled in the same order as the column list in createQuery. Every
     * value is a string, so swapping two positions in either place would store fields in the wrong
     * columns with no error.
     */
    private void bind(SupportSQLiteStatement supportSQLiteStatement, CloudAccountDto d) {
        if (d.getEmail() == null) {
            supportSQLiteStatement.bindNull(1);
        } else {
            supportSQLiteStatement.bindString(1, d.getEmail());
        }
        if (d.getCloudType() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, d.getCloudType());
        }
        if (d.getPersonId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, d.getPersonId());
        }
        if (d.getFirstName() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, d.getFirstName());
        }
        if (d.getLastName() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, d.getLastName());
        }
        if (d.getDisplayName() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, d.getDisplayName());
        }
        if (d.getAuthCode() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, d.getAuthCode());
        }
        if (d.getGoogleIdToken2() == null) {
            supportSQLiteStatement.bindNull(8);
        } else {
            supportSQLiteStatement.bindString(8, d.getGoogleIdToken2());
        }
        if (d.getPhotoUrl() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, d.getPhotoUrl());
        }
        if (d.getBackground() == null) {
            supportSQLiteStatement.bindNull(10);
        } else {
            supportSQLiteStatement.bindString(10, d.getBackground());
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                bind(statement, (FavouriteDocument)entity);
                break;
            case 1:
                bind(statement, (RecentDocument)entity);
                break;
            case 2:
                bind(statement, (TrashDocument)entity);
                break;
            default:
                bind(statement, (CloudAccountDto)entity);
                break;
        }
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR REPLACE INTO `FavouriteTable` (`path`) VALUES (?)";
            case 1:
                return "INSERT OR REPLACE INTO `RecentTable` (`path`) VALUES (?)";
            case 2:
                return "INSERT OR REPLACE INTO `TrashTable` (`path`) VALUES (?)";
            default:
                return "INSERT OR REPLACE INTO `cloud_account` (`email`,`cloud_type`,`personId`,`firstName`,`lastName`,`displayName`,`authCode`,`googleIdToken2`,`photoUrl`,`background`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }
    }
}
