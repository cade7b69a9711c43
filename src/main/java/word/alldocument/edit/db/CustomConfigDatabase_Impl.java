/*
 * Concrete Room database for the five custom-config tables. It builds the SQLite open helper,
 * whose callback creates, drops, opens and validates the schema. It also sets up the invalidation
 * tracker over those tables, a full wipe of all rows, and the lazily made DAO. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. When the database
 * opens, RoomOpenHelper compares the stored identity hash with the expected one and runs
 * onValidateSchema after a migration.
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

import com.fendatec.wordoffice.db.CustomConfigDao;
import com.fendatec.wordoffice.db.CustomConfigDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CustomConfigDatabase_Impl extends CustomConfigDatabase {
    /**
     * Volatile, so the double-checked creation in dao() hands other threads a fully built DAO.
     */
    private volatile CustomConfigDao daoInstance;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate's version 2 must match @Database(version = 2), and Room compares it with
        // the version on disk to decide whether to create or migrate. The two hashes passed after
        // the delegate are the current identity hash and the legacy one Room also accepts.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Each table's primary key is its first column alone. For example, notification is
                // keyed by repeat, so a second row with the same repeat value cannot be inserted
                // as a new row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `document_template` (`name` TEXT NOT NULL, `documentType` TEXT NOT NULL, `preview` TEXT NOT NULL, `download` TEXT NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`repeat` INTEGER NOT NULL, `delay` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `notifyContent` TEXT NOT NULL, PRIMARY KEY(`repeat`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notify_content` (`contentTitle` TEXT NOT NULL, `contentText` TEXT NOT NULL, PRIMARY KEY(`contentTitle`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_intro_dto` (`showCloud` INTEGER NOT NULL, `showFileToPDF` INTEGER NOT NULL, `showFtp` INTEGER NOT NULL, `showImageToPDF` INTEGER NOT NULL, `showMergePDF` INTEGER NOT NULL, `showRate` INTEGER NOT NULL, PRIMARY KEY(`showCloud`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `rate_feedback` (`dateRange` INTEGER NOT NULL, `randomRange` INTEGER NOT NULL, PRIMARY KEY(`dateRange`))");
                // Row 42 of room_master_table holds the identity hash, which Room reads on open to
                // detect a schema that changed without a version bump.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '187c877435dfdcfeeeb6a2aeaa9f4386')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the five entity tables, leaving room_master_table, and then tells
                // each registered callback about the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `document_template`");
                _db.execSQL("DROP TABLE IF EXISTS `notification`");
                _db.execSQL("DROP TABLE IF EXISTS `notify_content`");
                _db.execSQL("DROP TABLE IF EXISTS `dialog_intro_dto`");
                _db.execSQL("DROP TABLE IF EXISTS `rate_feedback`");
                // Callbacks are optional, so the list is checked for null before it is walked.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after the tables are created on a fresh database and forwards to each
                // registered callback in order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the opened database for RoomDatabase and starts change tracking on it
                // before user callbacks run, so their queries find a ready database.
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
                // Removes full-text-search sync triggers before migrating. This schema has no FTS
                // tables, so onPostMigrate has nothing to recreate.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected layout is rebuilt from the entity definitions. In each Column, true
                // marks NOT NULL and the next number is the primary-key position, so 1 marks the
                // key column and 0 a plain one.
                final HashMap<String, TableInfo.Column> _columnsDocumentTemplate = new HashMap<String, TableInfo.Column>(4);
                _columnsDocumentTemplate.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocumentTemplate.put("documentType", new TableInfo.Column("documentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocumentTemplate.put("preview", new TableInfo.Column("preview", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocumentTemplate.put("download", new TableInfo.Column("download", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentTemplate = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDocumentTemplate = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDocumentTemplate = new TableInfo("document_template", _columnsDocumentTemplate, _foreignKeysDocumentTemplate, _indicesDocumentTemplate);
                // TableInfo.read loads the live table's columns, foreign keys and indices so they
                // can be compared field by field with the expected definition.
                final TableInfo _existingDocumentTemplate = TableInfo.read(_db, "document_template");
                // The first mismatching table stops validation. The returned message names the
                // table and entity and shows the expected and found layouts, and Room reports it
                // as a failed migration.
                if (!_infoDocumentTemplate.equals(_existingDocumentTemplate)) {
                    return new RoomOpenHelper.ValidationResult(false, "document_template(word.alldocument.edit.custom_ads.OfficeTemplateDto).\n"
                            + " Expected:\n" + _infoDocumentTemplate + "\n"
                            + " Found:\n" + _existingDocumentTemplate);
                }
                // The same build, read and compare steps repeat for each remaining table, so any
                // new entity needs its own block here and in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
                _columnsNotification.put("repeat", new TableInfo.Column("repeat", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("enable", new TableInfo.Column("enable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotification.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification(word.alldocument.edit.custom_ads.OfficeNotificationDto).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                final HashMap<String, TableInfo.Column> _columnsNotifyContent = new HashMap<String, TableInfo.Column>(2);
                _columnsNotifyContent.put("contentTitle", new TableInfo.Column("contentTitle", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotifyContent.put("contentText", new TableInfo.Column("contentText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotifyContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotifyContent = new TableInfo("notify_content", _columnsNotifyContent, _foreignKeysNotifyContent, _indicesNotifyContent);
                final TableInfo _existingNotifyContent = TableInfo.read(_db, "notify_content");
                if (!_infoNotifyContent.equals(_existingNotifyContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "notify_content(word.alldocument.edit.custom_ads.OfficeNotificationDetail).\n"
                            + " Expected:\n" + _infoNotifyContent + "\n"
                            + " Found:\n" + _existingNotifyContent);
                }
                final HashMap<String, TableInfo.Column> _columnsDialogIntroDto = new HashMap<String, TableInfo.Column>(6);
                _columnsDialogIntroDto.put("showCloud", new TableInfo.Column("showCloud", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogIntroDto.put("showFileToPDF", new TableInfo.Column("showFileToPDF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogIntroDto.put("showFtp", new TableInfo.Column("showFtp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogIntroDto.put("showImageToPDF", new TableInfo.Column("showImageToPDF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogIntroDto.put("showMergePDF", new TableInfo.Column("showMergePDF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDialogIntroDto.put("showRate", new TableInfo.Column("showRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDialogIntroDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDialogIntroDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDialogIntroDto = new TableInfo("dialog_intro_dto", _columnsDialogIntroDto, _foreignKeysDialogIntroDto, _indicesDialogIntroDto);
                final TableInfo _existingDialogIntroDto = TableInfo.read(_db, "dialog_intro_dto");
                if (!_infoDialogIntroDto.equals(_existingDialogIntroDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "dialog_intro_dto(word.alldocument.edit.custom_ads.DialogIntroDto).\n"
                            + " Expected:\n" + _infoDialogIntroDto + "\n"
                            + " Found:\n" + _existingDialogIntroDto);
                }
                final HashMap<String, TableInfo.Column> _columnsRateFeedback = new HashMap<String, TableInfo.Column>(2);
                _columnsRateFeedback.put("dateRange", new TableInfo.Column("dateRange", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRateFeedback.put("randomRange", new TableInfo.Column("randomRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRateFeedback = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRateFeedback = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRateFeedback = new TableInfo("rate_feedback", _columnsRateFeedback, _foreignKeysRateFeedback, _indicesRateFeedback);
                final TableInfo _existingRateFeedback = TableInfo.read(_db, "rate_feedback");
                if (!_infoRateFeedback.equals(_existingRateFeedback)) {
                    return new RoomOpenHelper.ValidationResult(false, "rate_feedback(word.alldocument.edit.custom_ads.OfficeFeedbackDto).\n"
                            + " Expected:\n" + _infoRateFeedback + "\n"
                            + " Found:\n" + _existingRateFeedback);
                }
                // Reached only when all five tables match their expected layouts.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "187c877435dfdcfeeeb6a2aeaa9f4386", "cd8bab00efde13c26f3d0c89dc0afde4");
        // The helper configuration takes its context and file name from the Room builder's
        // configuration, with the open callback above wired in.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        // The factory from the configuration creates the helper; the database itself opens on
        // first use, not here.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only the five
        // named tables are watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "document_template","notification","notify_content","dialog_intro_dto","rate_feedback");
    }

    @Override
    public void clearAllTables() {
        // Wiping does disk writes, so this throws when called on the main thread unless the
        // builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction, so either every table is emptied or none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `document_template`");
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `notify_content`");
            _db.execSQL("DELETE FROM `dialog_intro_dto`");
            _db.execSQL("DELETE FROM `rate_feedback`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even when a delete fails, and a full WAL
            // checkpoint then moves pending pages into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it runs only when none is open and
            // shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO uses no type converters, so its entry lists none.
        _typeConvertersMap.put(CustomConfigDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means the database declares no auto-migration specs.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are generated, so any move between versions has to come from
        // migrations given to the builder.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    @Override
    public CustomConfigDao dao() {
        // Fast path without locking once the DAO exists. The second null check inside the
        // synchronized block makes concurrent first callers share one instance.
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
