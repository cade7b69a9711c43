/*
 * Opens and checks the documents' SQLite file for Room. createOpenHelper gives Room a delegate
 * that creates the four tables and Room's bookkeeping table, drops them on a destructive
 * migration, validates each table's columns on open, and passes lifecycle events to registered
 * callbacks. The shared TABLES array drives dropping, validation, invalidation tracking and
 * clearing, so its order and contents matter to all four. documentDAO builds one DocumentDAO_Impl
 * over this database on first use and reuses it.
 */
package word.alldocument.edit.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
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
 * Room binding for DocumentDatabase. The table SQL and the validation below match the entities:
 * HistoryDocument, FavouriteDocument and TrashDocument keyed on path, local_file_cloud on email.
 */
public final class DocumentDatabase_Impl extends DocumentDatabase {
    /**
     * Volatile, so the double-checked lock in documentDAO shows a fully built DAO to any thread.
     */
    private volatile DocumentDAO daoInstance;

    /**
     * Order matters: onValidateSchema treats the first three entries as the path tables.
     */
    private static final String[] TABLES = {"HistoryDocument", "FavouriteDocument", "TrashDocument", "local_file_cloud"};

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1; Room compares it with the file's version to decide whether to create,
        // migrate or drop.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each document table is keyed on path alone, so a path appears at most once per
                // table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryDocument` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteDocument` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TrashDocument` (`path` TEXT NOT NULL, PRIMARY KEY(`path`))");
                // Keyed on email, so there is one account row per address, whatever its provider.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_file_cloud` (`email` TEXT NOT NULL, `cloudProvider` TEXT NOT NULL, `personId` TEXT, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT, `authCode` TEXT, `googleIdToken2` TEXT, `photoUrl` TEXT, `background` TEXT, PRIMARY KEY(`email`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room stores this identity hash and checks it on later opens against the hashes
                // passed to RoomOpenHelper below, which are identical here.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '590ba572d3a56eae481a951c5c04ab9e')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // A table that is already missing is skipped through IF EXISTS.
                for (String table : TABLES) {
                    _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // Each registered callback hears of the drop after all the tables are gone.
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
                // Stores the open handle for Room's use before the invalidation tracker is set up
                // on it.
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
                // Any FTS sync triggers are removed before migrating; this schema defines no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The three document tables hold one path column each.
                for (int _i = 0; _i < 3; _i++) {
                    final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(1);
                    // The expected shape is TEXT, NOT NULL, the first and only primary-key column,
                    // with no default. A path column created nullable fails this check.
                    _columns.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    final RoomOpenHelper.ValidationResult _result = validate(_db, TABLES[_i], _columns);
                    if (!_result.isValid) {
                        return _result;
                    }
                }
                // Ten columns: email is the primary key, and cloudProvider is NOT NULL but not
                // part of the key.
                final HashMap<String, TableInfo.Column> _columnsCloud = new HashMap<String, TableInfo.Column>(10);
                _columnsCloud.put("email", new TableInfo.Column("email", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCloud.put("cloudProvider", new TableInfo.Column("cloudProvider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The eight nullable text columns outside the key.
                for (String _name : new String[]{"personId", "firstName", "lastName", "displayName", "authCode", "googleIdToken2", "photoUrl", "background"}) {
                    _columnsCloud.put(_name, new TableInfo.Column(_name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                }
                return validate(_db, "local_file_cloud", _columnsCloud);
            }
        }, "590ba572d3a56eae481a951c5c04ab9e", "590ba572d3a56eae481a951c5c04ab9e");
        // Builds the SQLite helper for the configured file name with this callback, using the
        // helper factory the configuration carries.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Compares the expected columns, with no foreign keys or indexes, against what the live table
     * reports. A mismatch returns an invalid result naming the table with both shapes, such as
     * "TrashDocument.\n Expected:..."; a match returns a valid result.
     */
    private static RoomOpenHelper.ValidationResult validate(SupportSQLiteDatabase _db, String table, HashMap<String, TableInfo.Column> columns) {
        final TableInfo _info = new TableInfo(table, columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, table);
        if (!_info.equals(_existing)) {
            return new RoomOpenHelper.ValidationResult(false, table + ".\n Expected:\n" + _info + "\n Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow-table or view mappings; observers are notified for the four listed
        // tables.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since deleting and vacuuming block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs commit together; a failure in any one rolls back the rest.
            super.beginTransaction();
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether or not it succeeded, to fold pages from the
            // write-ahead log back into the file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the vacuum is skipped while an
            // enclosing transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // DocumentDAO needs no type converters, since every column is plain TEXT.
        _typeConvertersMap.put(DocumentDAO.class, Collections.<Class<?>>emptyList());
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
    public DocumentDAO documentDAO() {
        // Returns the existing DAO without locking.
        if (daoInstance != null) {
            return daoInstance;
        } else {
            // Checked again under the lock, so two threads racing here still build only one DAO.
            synchronized(this) {
                if(daoInstance == null) {
                    daoInstance = new DocumentDAO_Impl(this);
                }
                return daoInstance;
            }
        }
    }
}
