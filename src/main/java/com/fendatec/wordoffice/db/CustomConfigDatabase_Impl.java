/*
 * Tells Room how to create, open, clear and observe the config database, and hands out its single
 * DAO. createOpenHelper wraps a RoomOpenHelper delegate whose hooks create the four tables and
 * drop them on a destructive version change. The same hooks forward open and create events to
 * registered callbacks. TABLES drives dropping, clearing and the invalidation tracker alike, so a
 * new table must be added there as well as in createAllTables. dao builds CustomConfigDao_Impl on
 * first use and returns the same instance after that.
 */
package com.fendatec.wordoffice.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room binding for CustomConfigDatabase, as Room writes it: one table a config DTO, keyed on its
 * first column.
 */
public final class CustomConfigDatabase_Impl extends CustomConfigDatabase {
    /**
     * Volatile, so a DAO set under the lock by one thread is seen by other threads on the unlocked
     * check in dao.
     */
    private volatile CustomConfigDao daoInstance;

    private static final String[] TABLES = {"document_template", "notification", "dialog_intro_dto", "rate_feedback"};

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version. A stored file at another version takes the destructive path,
        // dropping and recreating the tables, because CustomConfigDatabase builds with
        // fallbackToDestructiveMigration and no migrations are listed.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `document_template` (`name` TEXT NOT NULL, `documentType` TEXT NOT NULL, `preview` TEXT NOT NULL, `download` TEXT NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`repeat` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `notifyContent` TEXT NOT NULL, PRIMARY KEY(`repeat`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_intro_dto` (`showCloud` INTEGER NOT NULL, `showFileToPDF` INTEGER NOT NULL, `showFtp` INTEGER NOT NULL, `showImageToPDF` INTEGER NOT NULL, `showMergePDF` INTEGER NOT NULL, `showRate` INTEGER NOT NULL, PRIMARY KEY(`showCloud`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rate_feedback` (`dateRange` INTEGER NOT NULL, `randomRange` INTEGER NOT NULL, PRIMARY KEY(`dateRange`))");
                // This is Room's bookkeeping table. It stores the identity hash that the open
                // helper compares on each open to see whether the schema changed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3f6b2d8e1c4a5f7e9b0d2c4e6a8f1b3d')");
            }
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the tables listed in TABLES are dropped, so room_master_table is left in
                // place.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks is null when the builder was given no callbacks, hence the check.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set first, so the callbacks running below already find the database
                // in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Accepts the schema without reading the tables, so opening depends only on the
                // version and identity hash checks.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "3f6b2d8e1c4a5f7e9b0d2c4e6a8f1b3d", "3f6b2d8e1c4a5f7e9b0d2c4e6a8f1b3d");
        // The file name comes from the configuration, which CustomConfigDatabase sets to
        // custom_config_db.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, just the four config tables to observe.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs after the transaction ends, whether or not it succeeded. The WAL
            // checkpoint writes changes into the main file. VACUUM runs only when no outer
            // transaction is open, because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO needs no type converters, because the notification JSON is parsed inside the
        // DAO.
        _typeConvertersMap.put(CustomConfigDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public CustomConfigDao dao() {
        // Double-checked locking: the lock is taken only while no DAO exists, and the check is
        // repeated inside it so two racing threads still get one instance.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            synchronized(this) {
                if(daoInstance == null) {
                    daoInstance = new CustomConfigDao_Impl(this);
                }
                return daoInstance;
            }
        }
    }
}
