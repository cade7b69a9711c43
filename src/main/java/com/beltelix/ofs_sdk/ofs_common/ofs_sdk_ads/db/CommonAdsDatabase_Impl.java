/*
 * Implements the Room database that stores this module's ad, billing, notification, country and
 * dialog settings in seventeen SQLite tables at schema version 3, and hands out one shared
 * CommonAdsDao. Room calls createOpenHelper, whose RoomOpenHelper delegate creates, drops and
 * checks the tables when SQLite first opens, upgrades or downgrades the file. The TABLES array is
 * shared by clearAllTables and the InvalidationTracker, so both act on the same set of tables. The
 * table list appears again in createAllTables, dropAllTables and onValidateSchema, and all of
 * these must stay in step with each other when the schema changes.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db;

import android.content.Context;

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
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database class that Room instantiates; every schema detail below mirrors the entity
 * classes named in the validation messages, and a column added there without a matching change
 * here makes onValidateSchema reject the file.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonAdsDatabase_Impl extends CommonAdsDatabase {
    // Names of every table in the schema, in the same order used by createAllTables;
    // clearAllTables deletes rows from exactly these tables and the InvalidationTracker watches
    // exactly these, so a table missing from this array is neither cleared nor observed.
    private static final String[] TABLES = {"banner_ads_dto","full_ads_dto","open_ads_dto","other_ads_dto","rewarded_ads_dto","user_billing_ads_dto","sale_event_dto","feedback","notify_offline_dto","notification","country_tier","country_detail","store_version","sub_trial","onetime_dto","notify_content","dialog_intro_dto"};

    // Lazily created DAO shared by all callers of commonAdsDao; volatile so a thread that sees a
    // non-null value also sees a fully constructed object, which the unlocked first check in
    // commonAdsDao depends on.
    public volatile CommonAdsDao _commonAdsDao;

    // Builds the SupportSQLiteOpenHelper that Room uses for all access; nothing is opened here,
    // and the delegate callbacks below run only when the helper first opens the database file.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate declares schema version 3; RoomOpenHelper compares it with the file's
        // stored version to decide between onCreate, a migration and plain opening, and it also
        // checks the identity hash passed in at the end of this constructor.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Runs only for a brand new file (or after a destructive reset); every statement uses
            // IF NOT EXISTS, so running it against a file that already has some of these tables
            // does not fail on them.
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Rows are keyed by screenName, so each screen has at most one banner row;
                // bannerAdsType is the only nullable column in this table, matching the nullable
                // flag false in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner_ads_dto` (`screenName` TEXT NOT NULL, `bannerAdsType` TEXT, `adsDetails` TEXT NOT NULL, PRIMARY KEY(`screenName`))");
                // idAuto uses AUTOINCREMENT, so SQLite keeps its highest used value in
                // sqlite_sequence and never reuses ids, even after rows are deleted.
                db.execSQL("CREATE TABLE IF NOT EXISTS `full_ads_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startId` TEXT NOT NULL, `startAdsName` TEXT NOT NULL, `inAppId` TEXT NOT NULL, `inAppAdsName` TEXT NOT NULL, `fullAdsDetails` TEXT NOT NULL, `customAppId` TEXT, `customAppAdsName` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `open_ads_dto` (`enableAds` INTEGER NOT NULL, `adsName` TEXT NOT NULL, `idAds` TEXT NOT NULL, `screenName` TEXT NOT NULL, PRIMARY KEY(`screenName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `other_ads_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `otherFull` TEXT, `otherBanner` TEXT, `otherNative` TEXT, `otherNativeBanner` TEXT, `otherOpen` TEXT, `otherReward` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `rewarded_ads_dto` (`enableAds` INTEGER NOT NULL, `adsName` TEXT NOT NULL, `idAds` TEXT NOT NULL, `screenName` TEXT NOT NULL, `adsType` TEXT NOT NULL, PRIMARY KEY(`screenName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_billing_ads_dto` (`orderId` TEXT NOT NULL, `endDate` TEXT NOT NULL, PRIMARY KEY(`orderId`))");
                // The integer primary key type is also AUTOINCREMENT, so inserting without a value
                // makes SQLite assign the next unused number.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sale_event_dto` (`type` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isEnable` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`dateRange` INTEGER NOT NULL, `randomRange` INTEGER NOT NULL, PRIMARY KEY(`dateRange`))");
                // The table's single column is both its value and its AUTOINCREMENT primary key,
                // so two rows can never share the same isEnable value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notify_offline_dto` (`isEnable` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // Keyed by hour alone, so two notification rows for the same hour but different
                // minutes cannot coexist; an insert with REPLACE would overwrite the earlier one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `isShow` INTEGER NOT NULL, `notifyContent` TEXT NOT NULL, PRIMARY KEY(`hour`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `country_tier` (`countryDetail` TEXT NOT NULL, PRIMARY KEY(`countryDetail`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `country_detail` (`countryCode` TEXT NOT NULL, `countryTier` INTEGER NOT NULL, `isRemoveAllAds` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `isTrial` INTEGER NOT NULL, PRIMARY KEY(`countryCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `store_version` (`versionCode` INTEGER NOT NULL, PRIMARY KEY(`versionCode`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `sub_trial` (`dayTrial` INTEGER NOT NULL, PRIMARY KEY(`dayTrial`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `onetime_dto` (`random` INTEGER NOT NULL, `randomRange` INTEGER NOT NULL, PRIMARY KEY(`random`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notify_content` (`contentTitle` TEXT NOT NULL, `contentText` TEXT NOT NULL, PRIMARY KEY(`contentTitle`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `dialog_intro_dto` (`showCloud` INTEGER NOT NULL, `showFileToPDF` INTEGER NOT NULL, `showFtp` INTEGER NOT NULL, `showImageToPDF` INTEGER NOT NULL, `showRate` INTEGER NOT NULL, PRIMARY KEY(`showCloud`))");
                // room_master_table holds the schema identity hash; RoomOpenHelper reads the row
                // with id 42 on later opens and compares it with the hash given to its constructor
                // to detect a schema that no longer matches this class.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row with id 42, so recreating tables overwrites the
                // stored hash instead of adding a second row; this string must equal the first
                // hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f19442f06393459ab00952feb47b07ad')");
            }

            // Used when RoomOpenHelper resets the file instead of migrating it; tables are dropped
            // in the same order they are created, and room_master_table is not dropped here.
            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop succeed even if the file never had this table, for
                // example when an older schema lacked it.
                db.execSQL("DROP TABLE IF EXISTS `banner_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `full_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `open_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `other_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `rewarded_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `user_billing_ads_dto`");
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
                // Goes through the registered database callbacks and only checks that each entry
                // is non-null; a null entry throws NullPointerException, and no callback method is
                // invoked here.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Called after createAllTables on a new file; as in dropAllTables, the loop only
            // checks the registered callbacks for null and does not call them.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            // Runs on every open after creation, migration or validation has succeeded, so the
            // database is ready for queries when the callbacks below see it.
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection in the base class before anything else, because the
                // invalidation tracker setup and any callback may query through the database
                // object.
                mDatabase = db;
                // Sets up Room's change tracking on this connection; without it, observers of the
                // tables in TABLES would not be told about writes.
                internalInitInvalidationTracker(db);
                // Unlike onCreate and dropAllTables, this loop calls onOpen on every registered
                // callback, in registration order; a null entry throws NullPointerException when
                // its onOpen is called.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Runs before any migration step; it removes the sync triggers Room attaches to FTS
            // tables so migrations can alter tables freely, and since this schema declares no FTS
            // tables it is expected to find none.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is needed after a migration, because no FTS triggers or other derived
            // objects have to be rebuilt for this schema.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Checks the live file against the expected schema after creation or migration, table
            // by table in the order of TABLES; it returns a failure at the first mismatch, so
            // later tables are not checked in that call, and returns success only when all
            // seventeen tables match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The map's initial capacity equals the table's column count, three here; each
                // column is described by name, SQL type, not-null flag, position in the primary
                // key (0 when not part of it), default value (none) and origin.
                final HashMap<String, TableInfo.Column> _columnsBannerAdsDto = new HashMap<String, TableInfo.Column>(3);
                // screenName has primary-key position 1, matching PRIMARY KEY(screenName) in
                // createAllTables; a value of 2 or more would only appear for the later columns of
                // a composite key.
                _columnsBannerAdsDto.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBannerAdsDto.put("bannerAdsType", new TableInfo.Column("bannerAdsType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsBannerAdsDto.put("adsDetails", new TableInfo.Column("adsDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets state that the table is expected to have no foreign keys and no
                // indices; an index added to the file by hand would make the comparison below
                // fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysBannerAdsDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBannerAdsDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBannerAdsDto = new TableInfo("banner_ads_dto", _columnsBannerAdsDto, _foreignKeysBannerAdsDto, _indicesBannerAdsDto);
                // TableInfo.read loads the actual columns, foreign keys and indices of the named
                // table from the open file; a table that does not exist yields an info object with
                // no columns, which fails the comparison.
                final TableInfo _existingBannerAdsDto = TableInfo.read(db, "banner_ads_dto");
                // TableInfo equality compares table name, columns, foreign keys and indices, so a
                // changed nullability, SQL type or key position in any column fails validation.
                if (!_infoBannerAdsDto.equals(_existingBannerAdsDto)) {
                    // The failure message names the table and its entity class and prints both the
                    // expected and the found description, which lets someone see which column
                    // differs.
                    return new RoomOpenHelper.ValidationResult(false, "banner_ads_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto).\n"
                            + " Expected:\n" + _infoBannerAdsDto + "\n"
                            + " Found:\n" + _existingBannerAdsDto);
                }
                // Eight columns; idAuto is position 1 of the key and the two custom columns are
                // the only nullable ones, matching CREATE TABLE for full_ads_dto.
                final HashMap<String, TableInfo.Column> _columnsFullAdsDto = new HashMap<String, TableInfo.Column>(8);
                // The column entry does not record AUTOINCREMENT, so it stays as expected whether
                // the table keeps its ids through sqlite_sequence or not.
                _columnsFullAdsDto.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("startId", new TableInfo.Column("startId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("startAdsName", new TableInfo.Column("startAdsName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("inAppId", new TableInfo.Column("inAppId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("inAppAdsName", new TableInfo.Column("inAppAdsName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("fullAdsDetails", new TableInfo.Column("fullAdsDetails", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("customAppId", new TableInfo.Column("customAppId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFullAdsDto.put("customAppAdsName", new TableInfo.Column("customAppAdsName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFullAdsDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFullAdsDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFullAdsDto = new TableInfo("full_ads_dto", _columnsFullAdsDto, _foreignKeysFullAdsDto, _indicesFullAdsDto);
                final TableInfo _existingFullAdsDto = TableInfo.read(db, "full_ads_dto");
                if (!_infoFullAdsDto.equals(_existingFullAdsDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "full_ads_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto).\n"
                            + " Expected:\n" + _infoFullAdsDto + "\n"
                            + " Found:\n" + _existingFullAdsDto);
                }
                final HashMap<String, TableInfo.Column> _columnsOpenAdsDto = new HashMap<String, TableInfo.Column>(4);
                _columnsOpenAdsDto.put("enableAds", new TableInfo.Column("enableAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpenAdsDto.put("adsName", new TableInfo.Column("adsName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpenAdsDto.put("idAds", new TableInfo.Column("idAds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOpenAdsDto.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOpenAdsDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOpenAdsDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOpenAdsDto = new TableInfo("open_ads_dto", _columnsOpenAdsDto, _foreignKeysOpenAdsDto, _indicesOpenAdsDto);
                final TableInfo _existingOpenAdsDto = TableInfo.read(db, "open_ads_dto");
                if (!_infoOpenAdsDto.equals(_existingOpenAdsDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "open_ads_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails).\n"
                            + " Expected:\n" + _infoOpenAdsDto + "\n"
                            + " Found:\n" + _existingOpenAdsDto);
                }
                // Every column except idAuto is nullable here, so rows may leave any of the six
                // other slots empty without failing validation.
                final HashMap<String, TableInfo.Column> _columnsOtherAdsDto = new HashMap<String, TableInfo.Column>(7);
                _columnsOtherAdsDto.put("idAuto", new TableInfo.Column("idAuto", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOtherAdsDto.put("otherFull", new TableInfo.Column("otherFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOtherAdsDto.put("otherBanner", new TableInfo.Column("otherBanner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOtherAdsDto.put("otherNative", new TableInfo.Column("otherNative", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOtherAdsDto.put("otherNativeBanner", new TableInfo.Column("otherNativeBanner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOtherAdsDto.put("otherOpen", new TableInfo.Column("otherOpen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOtherAdsDto.put("otherReward", new TableInfo.Column("otherReward", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOtherAdsDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOtherAdsDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOtherAdsDto = new TableInfo("other_ads_dto", _columnsOtherAdsDto, _foreignKeysOtherAdsDto, _indicesOtherAdsDto);
                final TableInfo _existingOtherAdsDto = TableInfo.read(db, "other_ads_dto");
                if (!_infoOtherAdsDto.equals(_existingOtherAdsDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "other_ads_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto).\n"
                            + " Expected:\n" + _infoOtherAdsDto + "\n"
                            + " Found:\n" + _existingOtherAdsDto);
                }
                final HashMap<String, TableInfo.Column> _columnsRewardedAdsDto = new HashMap<String, TableInfo.Column>(5);
                _columnsRewardedAdsDto.put("enableAds", new TableInfo.Column("enableAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardedAdsDto.put("adsName", new TableInfo.Column("adsName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardedAdsDto.put("idAds", new TableInfo.Column("idAds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardedAdsDto.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRewardedAdsDto.put("adsType", new TableInfo.Column("adsType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRewardedAdsDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRewardedAdsDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRewardedAdsDto = new TableInfo("rewarded_ads_dto", _columnsRewardedAdsDto, _foreignKeysRewardedAdsDto, _indicesRewardedAdsDto);
                final TableInfo _existingRewardedAdsDto = TableInfo.read(db, "rewarded_ads_dto");
                if (!_infoRewardedAdsDto.equals(_existingRewardedAdsDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "rewarded_ads_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.RewardedAdsDetails).\n"
                            + " Expected:\n" + _infoRewardedAdsDto + "\n"
                            + " Found:\n" + _existingRewardedAdsDto);
                }
                // orderId is the key, so at most one row exists for each order id; endDate is
                // stored as TEXT, not as a number.
                final HashMap<String, TableInfo.Column> _columnsUserBillingAdsDto = new HashMap<String, TableInfo.Column>(2);
                _columnsUserBillingAdsDto.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserBillingAdsDto.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserBillingAdsDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserBillingAdsDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserBillingAdsDto = new TableInfo("user_billing_ads_dto", _columnsUserBillingAdsDto, _foreignKeysUserBillingAdsDto, _indicesUserBillingAdsDto);
                final TableInfo _existingUserBillingAdsDto = TableInfo.read(db, "user_billing_ads_dto");
                if (!_infoUserBillingAdsDto.equals(_existingUserBillingAdsDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_billing_ads_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail).\n"
                            + " Expected:\n" + _infoUserBillingAdsDto + "\n"
                            + " Found:\n" + _existingUserBillingAdsDto);
                }
                // The integer key column type is expected as INTEGER with key position 1, matching
                // the AUTOINCREMENT declaration in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsSaleEventDto = new HashMap<String, TableInfo.Column>(2);
                _columnsSaleEventDto.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSaleEventDto.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSaleEventDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSaleEventDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSaleEventDto = new TableInfo("sale_event_dto", _columnsSaleEventDto, _foreignKeysSaleEventDto, _indicesSaleEventDto);
                final TableInfo _existingSaleEventDto = TableInfo.read(db, "sale_event_dto");
                if (!_infoSaleEventDto.equals(_existingSaleEventDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "sale_event_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto).\n"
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
                    return new RoomOpenHelper.ValidationResult(false, "feedback(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeFeedbackDto).\n"
                            + " Expected:\n" + _infoFeedback + "\n"
                            + " Found:\n" + _existingFeedback);
                }
                // A single-column table whose only column is also its key, so the expected map has
                // capacity 1 and position 1 for isEnable.
                final HashMap<String, TableInfo.Column> _columnsNotifyOfflineDto = new HashMap<String, TableInfo.Column>(1);
                _columnsNotifyOfflineDto.put("isEnable", new TableInfo.Column("isEnable", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotifyOfflineDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotifyOfflineDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotifyOfflineDto = new TableInfo("notify_offline_dto", _columnsNotifyOfflineDto, _foreignKeysNotifyOfflineDto, _indicesNotifyOfflineDto);
                final TableInfo _existingNotifyOfflineDto = TableInfo.read(db, "notify_offline_dto");
                if (!_infoNotifyOfflineDto.equals(_existingNotifyOfflineDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "notify_offline_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotifyOfflineDto).\n"
                            + " Expected:\n" + _infoNotifyOfflineDto + "\n"
                            + " Found:\n" + _existingNotifyOfflineDto);
                }
                // The key is hour alone (position 1), while minute is an ordinary column;
                // validation fails if the file uses hour and minute together as the key.
                final HashMap<String, TableInfo.Column> _columnsNotificationDto = new HashMap<String, TableInfo.Column>(4);
                _columnsNotificationDto.put("hour", new TableInfo.Column("hour", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationDto.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationDto.put("isShow", new TableInfo.Column("isShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationDto.put("notifyContent", new TableInfo.Column("notifyContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationDto = new TableInfo("notification", _columnsNotificationDto, _foreignKeysNotificationDto, _indicesNotificationDto);
                final TableInfo _existingNotificationDto = TableInfo.read(db, "notification");
                if (!_infoNotificationDto.equals(_existingNotificationDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDto).\n"
                            + " Expected:\n" + _infoNotificationDto + "\n"
                            + " Found:\n" + _existingNotificationDto);
                }
                // The only column is both the value and the primary key, so each countryDetail
                // string can be stored at most once.
                final HashMap<String, TableInfo.Column> _columnsCountryTierDto = new HashMap<String, TableInfo.Column>(1);
                _columnsCountryTierDto.put("countryDetail", new TableInfo.Column("countryDetail", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountryTierDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountryTierDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountryTierDto = new TableInfo("country_tier", _columnsCountryTierDto, _foreignKeysCountryTierDto, _indicesCountryTierDto);
                final TableInfo _existingCountryTierDto = TableInfo.read(db, "country_tier");
                if (!_infoCountryTierDto.equals(_existingCountryTierDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "country_tier(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDto).\n"
                            + " Expected:\n" + _infoCountryTierDto + "\n"
                            + " Found:\n" + _existingCountryTierDto);
                }
                // Keyed by countryCode; the three flag columns are INTEGER and not null, so each
                // row must supply every flag.
                final HashMap<String, TableInfo.Column> _columnsCountryTierDetail = new HashMap<String, TableInfo.Column>(5);
                _columnsCountryTierDetail.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountryTierDetail.put("countryTier", new TableInfo.Column("countryTier", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountryTierDetail.put("isRemoveAllAds", new TableInfo.Column("isRemoveAllAds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountryTierDetail.put("isPremium", new TableInfo.Column("isPremium", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCountryTierDetail.put("isTrial", new TableInfo.Column("isTrial", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCountryTierDetail = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCountryTierDetail = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCountryTierDetail = new TableInfo("country_detail", _columnsCountryTierDetail, _foreignKeysCountryTierDetail, _indicesCountryTierDetail);
                final TableInfo _existingCountryTierDetail = TableInfo.read(db, "country_detail");
                if (!_infoCountryTierDetail.equals(_existingCountryTierDetail)) {
                    return new RoomOpenHelper.ValidationResult(false, "country_detail(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDetail).\n"
                            + " Expected:\n" + _infoCountryTierDetail + "\n"
                            + " Found:\n" + _existingCountryTierDetail);
                }
                final HashMap<String, TableInfo.Column> _columnsStoreVersionDto = new HashMap<String, TableInfo.Column>(1);
                _columnsStoreVersionDto.put("versionCode", new TableInfo.Column("versionCode", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStoreVersionDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStoreVersionDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStoreVersionDto = new TableInfo("store_version", _columnsStoreVersionDto, _foreignKeysStoreVersionDto, _indicesStoreVersionDto);
                final TableInfo _existingStoreVersionDto = TableInfo.read(db, "store_version");
                if (!_infoStoreVersionDto.equals(_existingStoreVersionDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "store_version(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStoreVersionDto).\n"
                            + " Expected:\n" + _infoStoreVersionDto + "\n"
                            + " Found:\n" + _existingStoreVersionDto);
                }
                final HashMap<String, TableInfo.Column> _columnsSubTrial = new HashMap<String, TableInfo.Column>(1);
                _columnsSubTrial.put("dayTrial", new TableInfo.Column("dayTrial", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubTrial = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubTrial = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubTrial = new TableInfo("sub_trial", _columnsSubTrial, _foreignKeysSubTrial, _indicesSubTrial);
                final TableInfo _existingSubTrial = TableInfo.read(db, "sub_trial");
                if (!_infoSubTrial.equals(_existingSubTrial)) {
                    return new RoomOpenHelper.ValidationResult(false, "sub_trial(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial).\n"
                            + " Expected:\n" + _infoSubTrial + "\n"
                            + " Found:\n" + _existingSubTrial);
                }
                // random is the key and randomRange is an ordinary not-null column, so only one
                // row exists for each random value.
                final HashMap<String, TableInfo.Column> _columnsOneTimeDto = new HashMap<String, TableInfo.Column>(2);
                _columnsOneTimeDto.put("random", new TableInfo.Column("random", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsOneTimeDto.put("randomRange", new TableInfo.Column("randomRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOneTimeDto = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOneTimeDto = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOneTimeDto = new TableInfo("onetime_dto", _columnsOneTimeDto, _foreignKeysOneTimeDto, _indicesOneTimeDto);
                final TableInfo _existingOneTimeDto = TableInfo.read(db, "onetime_dto");
                if (!_infoOneTimeDto.equals(_existingOneTimeDto)) {
                    return new RoomOpenHelper.ValidationResult(false, "onetime_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeOneTimeDto).\n"
                            + " Expected:\n" + _infoOneTimeDto + "\n"
                            + " Found:\n" + _existingOneTimeDto);
                }
                // contentTitle is the key, so two contents with the same title cannot both be
                // stored.
                final HashMap<String, TableInfo.Column> _columnsNotificationContent = new HashMap<String, TableInfo.Column>(2);
                _columnsNotificationContent.put("contentTitle", new TableInfo.Column("contentTitle", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationContent.put("contentText", new TableInfo.Column("contentText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationContent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationContent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationContent = new TableInfo("notify_content", _columnsNotificationContent, _foreignKeysNotificationContent, _indicesNotificationContent);
                final TableInfo _existingNotificationContent = TableInfo.read(db, "notify_content");
                if (!_infoNotificationContent.equals(_existingNotificationContent)) {
                    return new RoomOpenHelper.ValidationResult(false, "notify_content(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDetail).\n"
                            + " Expected:\n" + _infoNotificationContent + "\n"
                            + " Found:\n" + _existingNotificationContent);
                }
                // showCloud is the key (position 1) and the other four flags are plain not-null
                // columns, matching PRIMARY KEY(showCloud) in createAllTables.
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
                    return new RoomOpenHelper.ValidationResult(false, "dialog_intro_dto(com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.DialogIntroDto).\n"
                            + " Expected:\n" + _infoDialogIntroDto + "\n"
                            + " Found:\n" + _existingDialogIntroDto);
                }
                // Reached only after all seventeen comparisons pass; a null message is allowed
                // because the result is valid.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f19442f06393459ab00952feb47b07ad", "a9f47ac3a368562cff325f7d1b5c8a43");
        // The context is required by the SQLite configuration builder; failing early here gives a
        // clear error instead of one from deeper in the helper setup.
        final Context _context = configuration.context;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // configuration.name picks the database file; with a null name the framework helper keeps
        // the database in memory, so nothing survives process death.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
        // The factory from the configuration decides which SQLite implementation backs the helper;
        // the callback built above is attached through _sqliteConfig, so every open of the file
        // goes through the delegate.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Deletes every row from every table in TABLES but keeps the tables themselves, so the schema
    // and the stored identity hash stay valid.
    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes, checkpoint and VACUUM below
        // can block for a long time.
        super.assertNotMainThread();
        // Gets the writable connection, which opens the file and runs the delegate callbacks first
        // if nothing has opened it yet.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction so that a failure part-way leaves every table as
            // it was instead of some tables cleared and others not.
            super.beginTransaction();
            // Goes through TABLES in order; the table names come only from that constant array,
            // not from callers.
            for (String table : TABLES) {
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Marks the transaction for commit; if any DELETE throws, this line is skipped and
            // endTransaction rolls everything back.
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a delete failed, so the transaction is always closed and does not
            // keep the connection locked.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead log pages back into the main file; the cursor
            // is closed at once because only the side effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when the caller had already opened an
            // outer transaction, the file is not compacted and the cleared space stays allocated.
            if (!_db.inTransaction()) {
                // VACUUM rebuilds the file to return freed pages to the file system; AUTOINCREMENT
                // counters kept in sqlite_sequence are not reset by these deletes.
                _db.execSQL("VACUUM");
            }
        }
    }

    // Builds the tracker that records writes to the tables in TABLES and notifies observers; it is
    // wired to a live connection later, in onOpen.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views, so every
        // tracked name is a real table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
    }

    // Tells Room which type converters each DAO needs, so it can check at build time that they
    // were supplied.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // CommonAdsDao needs no converters, so an empty list is registered and no converter
        // instance has to be passed to the database builder.
        _typeConvertersMap.put(CommonAdsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    // Returns an empty set, so no auto-migration spec classes have to be provided when the
    // database is built.
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    // Supplies the migrations that Room builds from schema files; this class returns none, so any
    // version change is handled only by what the database configuration holds.
    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty, fixed-size list; the autoMigrationSpecs argument is not read.
        return Arrays.asList();
    }

    // Returns the single DAO for this database instance, creating it on first use with
    // double-checked locking.
    @Override
    public CommonAdsDao commonAdsDao() {
        // Fast path without locking; it is correct only because _commonAdsDao is volatile.
        if (_commonAdsDao != null) {
            return _commonAdsDao;
        } else {
            // Locks on the database object so that two threads racing past the first check cannot
            // both construct a DAO.
            synchronized(this) {
                // Checks again under the lock, because another thread may have created the DAO
                // between the first check and acquiring the lock.
                if(_commonAdsDao == null) {
                    _commonAdsDao = new CommonAdsDao_Impl(this);
                }
                return _commonAdsDao;
            }
        }
    }
}
