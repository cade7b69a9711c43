/*
 * Implements the database declared in CustomAdsDatabase: it creates, drops, validates and clears
 * its thirteen tables, registers them for change tracking and lazily supplies the DAO. Room calls
 * createOpenHelper when the database is first opened. The RoomOpenHelper delegate inside it runs
 * createAllTables for a new file, dropAllTables and then createAllTables on a destructive
 * migration, and onValidateSchema to compare each table on disk with what the entities expect.
 * onOpen then stores the handle and starts the invalidation tracker, whose table list matches the
 * tables created here. Table names, column names and types must agree across every method, or
 * validation fails.
 */
package word.alldocument.edit.utils.custom_ads;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomAdsDatabase_Impl extends CustomAdsDatabase {
  // Cached DAO, built on the first customAdsDao call and shared by every later caller of this
  // database; volatile so the unlocked read in customAdsDao sees a fully constructed object.
  private volatile CustomAdsDao _customAdsDao;

  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The number given to the delegate is the schema version and must equal version = 5 in the
    // @Database annotation. The two hash strings passed after the delegate are checked against the
    // hash stored in room_master_table to decide whether the file on disk matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS leaves any table that already exists untouched, which lets this run safely
        // after a partial drop. Every column is NOT NULL, so none of these fields can be stored as
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sale_event_dto` (`type` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEnable` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`dateRange` INTEGER NOT NULL, `randomRange` INTEGER NOT NULL, PRIMARY KEY(`dateRange`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notify_offline_dto` (`isEnable` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The notification table is keyed by hour alone, so two rows with the same hour but
        // different minutes share one primary key value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `notifyContent` TEXT NOT NULL, PRIMARY KEY(`hour`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `country_tier` (`countryDetail` TEXT NOT NULL, PRIMARY KEY(`countryDetail`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `country_detail` (`countryCode` TEXT NOT NULL, `countryTier` INTEGER NOT NULL, `isRemoveAllAds` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `isTrial` INTEGER NOT NULL, PRIMARY KEY(`countryCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `store_version` (`versionCode` INTEGER NOT NULL, PRIMARY KEY(`versionCode`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sub_trial` (`dayTrial` INTEGER NOT NULL, PRIMARY KEY(`dayTrial`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `onetime_dto` (`random` INTEGER NOT NULL, `randomRange` INTEGER NOT NULL, PRIMARY KEY(`random`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notify_content` (`contentTitle` TEXT NOT NULL, `contentText` TEXT NOT NULL, PRIMARY KEY(`contentTitle`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_intro_dto` (`showCloud` INTEGER NOT NULL, `showFileToPDF` INTEGER NOT NULL, `showFtp` INTEGER NOT NULL, `showImageToPDF` INTEGER NOT NULL, `showRate` INTEGER NOT NULL, PRIMARY KEY(`showCloud`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `keep_user` (`enable` INTEGER NOT NULL, `openAppCount` INTEGER NOT NULL, `dayKeepApp` INTEGER NOT NULL, PRIMARY KEY(`enable`))");
        // threshold is the only REAL column; the validation entry for office_custom_config expects
        // the same type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `office_custom_config` (`liveVersionCode` INTEGER NOT NULL, `enableHwp` INTEGER NOT NULL, `threshold` REAL NOT NULL, PRIMARY KEY(`liveVersionCode`))");
        // Room keeps a single bookkeeping row holding the schema identity hash. On later opens
        // RoomOpenHelper reads this row back and compares it with the expected hash before it uses
        // the file.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0f4829ece0bf6390bc3d4f6991f9850')");
      }

      // Runs on a destructive migration. Every table created in createAllTables must also be
      // dropped here, because the following create uses IF NOT EXISTS and would otherwise keep the
      // stale table. room_master_table is not dropped; its row is replaced when the tables are
      // recreated.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `sale_event_dto`");
        db.execSQL("DROP TABLE IF EXISTS `feedback`");
        db.execSQL("DROP TABLE IF EXISTS `notify_offline_dto`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `country_tier`");
        db.execSQL("DROP TABLE IF EXISTS `country_detail`");
        db.execSQL("DROP TABLE IF EXISTS `store_version`");
        db.execSQL("DROP TABLE IF EXISTS `sub_trial`");
        db.execSQL("DROP TABLE IF EXISTS `onetime_dto`");
        db.execSQL("DROP TABLE IF EXISTS `notify_content`");
        db.execSQL("DROP TABLE IF EXISTS `dialog_intro_dto`");
        db.execSQL("DROP TABLE IF EXISTS `keep_user`");
        db.execSQL("DROP TABLE IF EXISTS `office_custom_config`");
        // Registered RoomDatabase callbacks learn about the lost data after the drop. The null
        // check covers a database built without any callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once when a new file is created, after createAllTables, and only forwards to the
      // registered callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The handle is stored and the invalidation tracker set up before the callbacks run, so a
        // callback that queries or observes tables already works on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step and removes Room's full-text-search sync triggers so a
      // migration can change tables without them firing.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs restoring after a migration, because no full-text-search tables are declared
      // and so there are no sync triggers to recreate.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the tables in declaration order and stops at the first mismatch, returning false
      // with a message. It returns true only when all thirteen tables match. RoomOpenHelper runs
      // this after the tables are created or migrated, and a false result stops the database from
      // opening.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSaleEventDto = new HashMap<String, TableInfo.Column>(2);
        // Each Column takes a name, SQL type, not-null flag and position in the primary key (1 for
        // the key column, 0 for the rest), then a default value and an origin. For example, type
        // gets INTEGER, true, 1 because it is the only key column, while isEnable gets position 0.
        _columnsSaleEventDto.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSaleEventDto.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSaleEventDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSaleEventDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSaleEventDto = new TableInfo("sale_event_dto", _columnsSaleEventDto, _foreignKeysSaleEventDto, _indicesSaleEventDto);
        // TableInfo.read builds the same description from the live file, so equals compares
        // columns, types, nullability, key positions, foreign keys and indices. A table missing
        // from the file reads back with no columns and fails the check.
        final TableInfo _existingSaleEventDto = TableInfo.read(db, "sale_event_dto");
        if (!_infoSaleEventDto.equals(_existingSaleEventDto)) {
          // The message gives the table name, the entity class in parentheses and both
          // descriptions, so a failure log shows which part differs.
          return new RoomOpenHelper.ValidationResult(false, "sale_event_dto(word.alldocument.edit.utils.custom_ads.OfficeSuperSaleDto).\n"
                  + " Expected:\n" + _infoSaleEventDto + "\n"
                  + " Found:\n" + _existingSaleEventDto);
        }
        final HashMap<String, TableInfo.Column> _columnsFeedback = new HashMap<String, TableInfo.Column>(2);
        _columnsFeedback.put("dateRange", new TableInfo.Column("dateRange", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFeedback.put("randomRange", new TableInfo.Column("randomRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFeedback = new TableInfo("feedback", _columnsFeedback, _foreignKeysFeedback, _indicesFeedback);
        final TableInfo _existingFeedback = TableInfo.read(db, "feedback");
        if (!_infoFeedback.equals(_existingFeedback)) {
          return new RoomOpenHelper.ValidationResult(false, "feedback(word.alldocument.edit.utils.custom_ads.OfficeFeedbackDto).\n"
                  + " Expected:\n" + _infoFeedback + "\n"
                  + " Found:\n" + _existingFeedback);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifyOfflineDto = new HashMap<String, TableInfo.Column>(1);
        _columnsNotifyOfflineDto.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyOfflineDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyOfflineDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifyOfflineDto = new TableInfo("notify_offline_dto", _columnsNotifyOfflineDto, _foreignKeysNotifyOfflineDto, _indicesNotifyOfflineDto);
        final TableInfo _existingNotifyOfflineDto = TableInfo.read(db, "notify_offline_dto");
        if (!_infoNotifyOfflineDto.equals(_existingNotifyOfflineDto)) {
          return new RoomOpenHelper.ValidationResult(false, "notify_offline_dto(word.alldocument.edit.utils.custom_ads.OfficeNotifyOfflineDto).\n"
                  + " Expected:\n" + _infoNotifyOfflineDto + "\n"
                  + " Found:\n" + _existingNotifyOfflineDto);
        }
        // The map is sized for the four columns put next and keyed by column name. Renaming a
        // field means changing this key, the Column name and the CREATE statement together to keep
        // validation passing.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(4);
        _columnsNotification.put("hour", new TableInfo.Column("hour", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(word.alldocument.edit.utils.custom_ads.OfficeNotificationDto).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // The single TEXT column is the whole primary key, so each distinct countryDetail value is
        // exactly one row.
        final HashMap<String, TableInfo.Column> _columnsCountryTier = new HashMap<String, TableInfo.Column>(1);
        _columnsCountryTier.put("countryDetail", new TableInfo.Column("countryDetail", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryTier = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryTier = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryTier = new TableInfo("country_tier", _columnsCountryTier, _foreignKeysCountryTier, _indicesCountryTier);
        final TableInfo _existingCountryTier = TableInfo.read(db, "country_tier");
        if (!_infoCountryTier.equals(_existingCountryTier)) {
          return new RoomOpenHelper.ValidationResult(false, "country_tier(word.alldocument.edit.utils.custom_ads.OfficeCountryTierDto).\n"
                  + " Expected:\n" + _infoCountryTier + "\n"
                  + " Found:\n" + _existingCountryTier);
        }
        // Keyed by countryCode, so there is one row per code; the tier and the three flag columns
        // are ordinary columns with key position 0.
        final HashMap<String, TableInfo.Column> _columnsCountryDetail = new HashMap<String, TableInfo.Column>(5);
        _columnsCountryDetail.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetail.put("countryTier", new TableInfo.Column("countryTier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetail.put("isRemoveAllAds", new TableInfo.Column("isRemoveAllAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetail.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryDetail.put("isTrial", new TableInfo.Column("isTrial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryDetail = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryDetail = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryDetail = new TableInfo("country_detail", _columnsCountryDetail, _foreignKeysCountryDetail, _indicesCountryDetail);
        final TableInfo _existingCountryDetail = TableInfo.read(db, "country_detail");
        if (!_infoCountryDetail.equals(_existingCountryDetail)) {
          return new RoomOpenHelper.ValidationResult(false, "country_detail(word.alldocument.edit.utils.custom_ads.OfficeCountryTierDetail).\n"
                  + " Expected:\n" + _infoCountryDetail + "\n"
                  + " Found:\n" + _existingCountryDetail);
        }
        final HashMap<String, TableInfo.Column> _columnsStoreVersion = new HashMap<String, TableInfo.Column>(1);
        _columnsStoreVersion.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoreVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoreVersion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoreVersion = new TableInfo("store_version", _columnsStoreVersion, _foreignKeysStoreVersion, _indicesStoreVersion);
        final TableInfo _existingStoreVersion = TableInfo.read(db, "store_version");
        if (!_infoStoreVersion.equals(_existingStoreVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "store_version(word.alldocument.edit.utils.custom_ads.OfficeStoreVersionDto).\n"
                  + " Expected:\n" + _infoStoreVersion + "\n"
                  + " Found:\n" + _existingStoreVersion);
        }
        final HashMap<String, TableInfo.Column> _columnsSubTrial = new HashMap<String, TableInfo.Column>(1);
        _columnsSubTrial.put("dayTrial", new TableInfo.Column("dayTrial", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubTrial = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubTrial = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubTrial = new TableInfo("sub_trial", _columnsSubTrial, _foreignKeysSubTrial, _indicesSubTrial);
        final TableInfo _existingSubTrial = TableInfo.read(db, "sub_trial");
        if (!_infoSubTrial.equals(_existingSubTrial)) {
          return new RoomOpenHelper.ValidationResult(false, "sub_trial(word.alldocument.edit.utils.custom_ads.OfficeSubTrial).\n"
                  + " Expected:\n" + _infoSubTrial + "\n"
                  + " Found:\n" + _existingSubTrial);
        }
        final HashMap<String, TableInfo.Column> _columnsOnetimeDto = new HashMap<String, TableInfo.Column>(2);
        _columnsOnetimeDto.put("random", new TableInfo.Column("random", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOnetimeDto.put("randomRange", new TableInfo.Column("randomRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOnetimeDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOnetimeDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOnetimeDto = new TableInfo("onetime_dto", _columnsOnetimeDto, _foreignKeysOnetimeDto, _indicesOnetimeDto);
        final TableInfo _existingOnetimeDto = TableInfo.read(db, "onetime_dto");
        if (!_infoOnetimeDto.equals(_existingOnetimeDto)) {
          return new RoomOpenHelper.ValidationResult(false, "onetime_dto(word.alldocument.edit.utils.custom_ads.OfficeOneTimeDto).\n"
                  + " Expected:\n" + _infoOnetimeDto + "\n"
                  + " Found:\n" + _existingOnetimeDto);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifyContent = new HashMap<String, TableInfo.Column>(2);
        _columnsNotifyContent.put("contentTitle", new TableInfo.Column("contentTitle", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifyContent.put("contentText", new TableInfo.Column("contentText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifyContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifyContent = new TableInfo("notify_content", _columnsNotifyContent, _foreignKeysNotifyContent, _indicesNotifyContent);
        final TableInfo _existingNotifyContent = TableInfo.read(db, "notify_content");
        if (!_infoNotifyContent.equals(_existingNotifyContent)) {
          return new RoomOpenHelper.ValidationResult(false, "notify_content(word.alldocument.edit.utils.custom_ads.OfficeNotificationDetail).\n"
                  + " Expected:\n" + _infoNotifyContent + "\n"
                  + " Found:\n" + _existingNotifyContent);
        }
        // showCloud alone is the key, so at most one row exists for each showCloud value; the four
        // other columns are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsDialogIntroDto = new HashMap<String, TableInfo.Column>(5);
        _columnsDialogIntroDto.put("showCloud", new TableInfo.Column("showCloud", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialogIntroDto.put("showFileToPDF", new TableInfo.Column("showFileToPDF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialogIntroDto.put("showFtp", new TableInfo.Column("showFtp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialogIntroDto.put("showImageToPDF", new TableInfo.Column("showImageToPDF", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDialogIntroDto.put("showRate", new TableInfo.Column("showRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDialogIntroDto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDialogIntroDto = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDialogIntroDto = new TableInfo("dialog_intro_dto", _columnsDialogIntroDto, _foreignKeysDialogIntroDto, _indicesDialogIntroDto);
        final TableInfo _existingDialogIntroDto = TableInfo.read(db, "dialog_intro_dto");
        if (!_infoDialogIntroDto.equals(_existingDialogIntroDto)) {
          return new RoomOpenHelper.ValidationResult(false, "dialog_intro_dto(word.alldocument.edit.utils.custom_ads.DialogIntroDto).\n"
                  + " Expected:\n" + _infoDialogIntroDto + "\n"
                  + " Found:\n" + _existingDialogIntroDto);
        }
        // enable is the key column, so openAppCount and dayKeepApp are stored once for each enable
        // value.
        final HashMap<String, TableInfo.Column> _columnsKeepUser = new HashMap<String, TableInfo.Column>(3);
        _columnsKeepUser.put("enable", new TableInfo.Column("enable", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepUser.put("openAppCount", new TableInfo.Column("openAppCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeepUser.put("dayKeepApp", new TableInfo.Column("dayKeepApp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeepUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeepUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeepUser = new TableInfo("keep_user", _columnsKeepUser, _foreignKeysKeepUser, _indicesKeepUser);
        final TableInfo _existingKeepUser = TableInfo.read(db, "keep_user");
        if (!_infoKeepUser.equals(_existingKeepUser)) {
          return new RoomOpenHelper.ValidationResult(false, "keep_user(word.alldocument.edit.utils.custom_ads.OfficeKeepUserDto).\n"
                  + " Expected:\n" + _infoKeepUser + "\n"
                  + " Found:\n" + _existingKeepUser);
        }
        // threshold must be REAL both here and in createAllTables. Declaring it with another type
        // in only one place would make every open fail validation.
        final HashMap<String, TableInfo.Column> _columnsOfficeCustomConfig = new HashMap<String, TableInfo.Column>(3);
        _columnsOfficeCustomConfig.put("liveVersionCode", new TableInfo.Column("liveVersionCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeCustomConfig.put("enableHwp", new TableInfo.Column("enableHwp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfficeCustomConfig.put("threshold", new TableInfo.Column("threshold", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfficeCustomConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfficeCustomConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfficeCustomConfig = new TableInfo("office_custom_config", _columnsOfficeCustomConfig, _foreignKeysOfficeCustomConfig, _indicesOfficeCustomConfig);
        final TableInfo _existingOfficeCustomConfig = TableInfo.read(db, "office_custom_config");
        if (!_infoOfficeCustomConfig.equals(_existingOfficeCustomConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "office_custom_config(word.alldocument.edit.utils.custom_ads.OfficeCustomConfig).\n"
                  + " Expected:\n" + _infoOfficeCustomConfig + "\n"
                  + " Found:\n" + _existingOfficeCustomConfig);
        }
        // Reached only when all thirteen tables matched, so there is no message to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0f4829ece0bf6390bc3d4f6991f9850", "e157a11cb54600ac14966a1a940dcac8");
    // The file name comes from the Room configuration, which gets it from the builder in
    // CustomAdsDatabase. The RoomOpenHelper is installed as the callback, so opening the file
    // drives create, migrate and validate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory carried in the configuration decides which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes notify observers. Room rejects an observer that names a table
  // not listed here, so a new entity table must be added to this list as well.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text-search shadow tables or database views are
    // declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sale_event_dto","feedback","notify_offline_dto","notification","country_tier","country_detail","store_version","sub_trial","onetime_dto","notify_content","dialog_intro_dto","keep_user","office_custom_config");
  }

  // Empties every table but keeps the schema and the bookkeeping row, then checkpoints and
  // compacts the file.
  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed, because the
    // deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // A single transaction empties all thirteen tables together. If any DELETE throws,
      // setTransactionSuccessful is never reached and endTransaction rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sale_event_dto`");
      _db.execSQL("DELETE FROM `feedback`");
      _db.execSQL("DELETE FROM `notify_offline_dto`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `country_tier`");
      _db.execSQL("DELETE FROM `country_detail`");
      _db.execSQL("DELETE FROM `store_version`");
      _db.execSQL("DELETE FROM `sub_trial`");
      _db.execSQL("DELETE FROM `onetime_dto`");
      _db.execSQL("DELETE FROM `notify_content`");
      _db.execSQL("DELETE FROM `dialog_intro_dto`");
      _db.execSQL("DELETE FROM `keep_user`");
      _db.execSQL("DELETE FROM `office_custom_config`");
      super.setTransactionSuccessful();
    } finally {
      // finally makes sure the transaction is ended even after a failure, so the connection is not
      // left inside it.
      super.endTransaction();
      // A FULL checkpoint writes the write-ahead log back into the main file before compaction.
      // The cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction leaves it open, inTransaction stays true and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO class to the converter classes its implementation needs, so Room can match them
  // against converter instances supplied to the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The single DAO's converter list comes from its implementation class, so the list stays in
    // step with the converters the DAO actually uses.
    _typeConvertersMap.put(CustomAdsDao.class, CustomAdsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so the set is always empty.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist. Together with fallbackToDestructiveMigration in
  // CustomAdsDatabase, a version change wipes the data rather than migrating it.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked lazy creation: the unlocked read serves every call after the first. The second
  // check, inside the lock on this database, stops two threads from each building a
  // CustomAdsDao_Impl.
  @Override
  public CustomAdsDao customAdsDao() {
    if (_customAdsDao != null) {
      return _customAdsDao;
    } else {
      synchronized(this) {
        if(_customAdsDao == null) {
          _customAdsDao = new CustomAdsDao_Impl(this);
        }
        return _customAdsDao;
      }
    }
  }
}
