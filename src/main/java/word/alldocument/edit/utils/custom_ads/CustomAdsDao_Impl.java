/*
 * Saves and loads app configuration records in a Room-managed SQLite database, with one table for
 * each kind of record. The constructor builds one insertion adapter per table. Each adapter pairs
 * an INSERT OR REPLACE statement with a bind step that copies the record's getters into numbered
 * parameters. Each insert method runs one adapter inside its own transaction. Each get method runs
 * SELECT * on one table and maps the result back into a record, always closing the cursor and
 * releasing the pooled query afterwards. Flags are written as 1 or 0 and read back as true for any
 * nonzero value, and notification content goes through one shared NotifyDetailConverter in both
 * directions.
 */
package word.alldocument.edit.utils.custom_ads;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread against the RoomDatabase passed to the
 * constructor. Room rejects such calls on the main thread unless the database was built to allow
 * them, so callers should run these methods off the main thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomAdsDao_Impl implements CustomAdsDao {
  // Shared by every adapter and every query, so all transactions and cursors in this class go
  // through this one database object.
  private final RoomDatabase __db;

  // One insertion adapter per table. Each adapter keeps a compiled statement that it can reuse, so
  // repeated inserts into the same table do not parse the SQL again.
  private final EntityInsertionAdapter<OfficeKeepUserDto> __insertionAdapterOfOfficeKeepUserDto;

  // Used by all five sale-style insert methods, so they all write into sale_event_dto and differ
  // only in the type value the caller puts in the record.
  private final EntityInsertionAdapter<OfficeSuperSaleDto> __insertionAdapterOfOfficeSuperSaleDto;

  private final EntityInsertionAdapter<OfficeNotifyOfflineDto> __insertionAdapterOfOfficeNotifyOfflineDto;

  private final EntityInsertionAdapter<OfficeSubTrial> __insertionAdapterOfOfficeSubTrial;

  private final EntityInsertionAdapter<OfficeNotificationDto> __insertionAdapterOfOfficeNotificationDto;

  private final EntityInsertionAdapter<OfficeStoreVersionDto> __insertionAdapterOfOfficeStoreVersionDto;

  private final EntityInsertionAdapter<OfficeCountryTierDetail> __insertionAdapterOfOfficeCountryTierDetail;

  private final EntityInsertionAdapter<OfficeFeedbackDto> __insertionAdapterOfOfficeFeedbackDto;

  // Turns the notification content list into one string column and back again. It is created here
  // rather than supplied by the database builder, which is why getRequiredConverters returns an
  // empty list.
  private final NotifyDetailConverter __notifyDetailConverter = new NotifyDetailConverter();

  private final EntityInsertionAdapter<DialogIntroDto> __insertionAdapterOfDialogIntroDto;

  private final EntityInsertionAdapter<OfficeCustomConfig> __insertionAdapterOfOfficeCustomConfig;

  // Builds every adapter up front. In each adapter, the column list in createQuery must follow the
  // same order that bind fills positions 1, 2, 3 and so on. Editing one without the other puts
  // values into the wrong columns.
  public CustomAdsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfficeKeepUserDto = new EntityInsertionAdapter<OfficeKeepUserDto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with an existing row on a key or unique
        // constraint deletes and replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `keep_user` (`enable`,`openAppCount`,`dayKeepApp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeKeepUserDto value) {
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. getKeepUserDto turns
        // the stored value back into a boolean by testing it against 0.
        _tmp = value.getEnable() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getOpenAppCount());
        stmt.bindLong(3, value.getDayKeepApp());
      }
    };
    this.__insertionAdapterOfOfficeSuperSaleDto = new EntityInsertionAdapter<OfficeSuperSaleDto>(__db) {
      @Override
      public String createQuery() {
        // nullif makes SQLite store NULL whenever the bound type is 0. For example, type 3 is
        // written as 3, but type 0 is written as NULL, not 0.
        return "INSERT OR REPLACE INTO `sale_event_dto` (`type`,`isEnable`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeSuperSaleDto value) {
        stmt.bindLong(1, value.getType());
        final int _tmp;
        _tmp = value.isEnable() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__insertionAdapterOfOfficeNotifyOfflineDto = new EntityInsertionAdapter<OfficeNotifyOfflineDto>(__db) {
      @Override
      public String createQuery() {
        // A disabled flag is stored as 0.
        // getNotifyOfflineDto reads 0 back as false.
        return "INSERT OR REPLACE INTO `notify_offline_dto` (`isEnable`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeNotifyOfflineDto value) {
        final int _tmp;
        _tmp = value.isEnable() ? 1 : 0;
        stmt.bindLong(1, _tmp);
      }
    };
    this.__insertionAdapterOfOfficeSubTrial = new EntityInsertionAdapter<OfficeSubTrial>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sub_trial` (`dayTrial`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeSubTrial value) {
        stmt.bindLong(1, value.getDayTrial());
      }
    };
    this.__insertionAdapterOfOfficeNotificationDto = new EntityInsertionAdapter<OfficeNotificationDto>(__db) {
      @Override
      public String createQuery() {
        // The four placeholders are filled in this column order: hour, minute, the isShow flag,
        // then the converted content string.
        return "INSERT OR REPLACE INTO `notification` (`hour`,`minute`,`isShow`,`notifyContent`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeNotificationDto value) {
        stmt.bindLong(1, value.getHour());
        stmt.bindLong(2, value.getMinute());
        final int _tmp;
        _tmp = value.isShow() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        // The converter flattens the list into one string. A null result is bound with bindNull
        // because bindString rejects a null value.
        _tmp_1 = __notifyDetailConverter.listStringToString(value.getNotifyContent());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfOfficeStoreVersionDto = new EntityInsertionAdapter<OfficeStoreVersionDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `store_version` (`versionCode`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeStoreVersionDto value) {
        stmt.bindLong(1, value.getVersionCode());
      }
    };
    this.__insertionAdapterOfOfficeCountryTierDetail = new EntityInsertionAdapter<OfficeCountryTierDetail>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `country_detail` (`countryCode`,`countryTier`,`isRemoveAllAds`,`isPremium`,`isTrial`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeCountryTierDetail value) {
        // The country code may be null, so it is bound with bindNull in that case; bindString
        // would reject null.
        if (value.getCountryCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCountryCode());
        }
        stmt.bindLong(2, value.getCountryTier());
        final int _tmp;
        _tmp = value.isRemoveAllAds() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isPremium() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isTrial() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
      }
    };
    this.__insertionAdapterOfOfficeFeedbackDto = new EntityInsertionAdapter<OfficeFeedbackDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `feedback` (`dateRange`,`randomRange`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeFeedbackDto value) {
        stmt.bindLong(1, value.getDateRange());
        stmt.bindLong(2, value.getRandomRange());
      }
    };
    this.__insertionAdapterOfDialogIntroDto = new EntityInsertionAdapter<DialogIntroDto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `dialog_intro_dto` (`showCloud`,`showFileToPDF`,`showFtp`,`showImageToPDF`,`showRate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DialogIntroDto value) {
        final int _tmp;
        _tmp = value.getShowCloud() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getShowFileToPDF() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getShowFtp() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getShowImageToPDF() ? 1 : 0;
        stmt.bindLong(4, _tmp_3);
        // showRate is a number, not a flag, so its value is bound as it is, while the four values
        // before it are converted to 1 or 0.
        stmt.bindLong(5, value.getShowRate());
      }
    };
    this.__insertionAdapterOfOfficeCustomConfig = new EntityInsertionAdapter<OfficeCustomConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `office_custom_config` (`liveVersionCode`,`enableHwp`,`threshold`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfficeCustomConfig value) {
        stmt.bindLong(1, value.getLiveVersionCode());
        final int _tmp;
        _tmp = value.getEnableHwp() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // threshold is bound as a floating-point value so fractions are kept, and getCustomConfig
        // reads it back with getDouble.
        stmt.bindDouble(3, value.getThreshold());
      }
    };
  }

  @Override
  public void insertKeepUser(final OfficeKeepUserDto keepUserDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeKeepUserDto.insert(keepUserDto);
      // Must run after the insert and before endTransaction. Without it, endTransaction discards
      // the insert even though no error was raised.
      __db.setTransactionSuccessful();
    } finally {
      // Kept in finally so the transaction is closed on both success and failure. Leaving it open
      // would keep the connection inside a transaction for every later call.
      __db.endTransaction();
    }
  }

  @Override
  public void insertXmas(final OfficeSuperSaleDto superSaleDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeSuperSaleDto.insert(superSaleDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNormalPremium(final OfficeSuperSaleDto premiumDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeSuperSaleDto.insert(premiumDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBlack6(final OfficeSuperSaleDto superSaleDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeSuperSaleDto.insert(superSaleDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNewYear(final OfficeSuperSaleDto superSaleDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeSuperSaleDto.insert(superSaleDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSuperSale(final OfficeSuperSaleDto superSaleDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeSuperSaleDto.insert(superSaleDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotifyOffline(final OfficeNotifyOfflineDto notifyOfflineDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeNotifyOfflineDto.insert(notifyOfflineDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDayTrial(final OfficeSubTrial dayTrialDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeSubTrial.insert(dayTrialDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotify(final OfficeNotificationDto notificationDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeNotificationDto.insert(notificationDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertVersion(final OfficeStoreVersionDto storeVersionDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeStoreVersionDto.insert(storeVersionDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCountry(final OfficeCountryTierDetail countryTierDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeCountryTierDetail.insert(countryTierDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertFeedback(final OfficeFeedbackDto feedbackDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeFeedbackDto.insert(feedbackDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDialogIntro(final DialogIntroDto dialogIntroDto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDialogIntroDto.insert(dialogIntroDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCustomConfig(final OfficeCustomConfig customConfig) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfficeCustomConfig.insert(customConfig);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public OfficeKeepUserDto getKeepUserDto() {
    final String _sql = "SELECT * FROM keep_user";
    // Takes a pooled query object with zero arguments. It must be released in the finally block so
    // the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking up columns by name throws when a column is missing, so a schema mismatch fails
      // here instead of reading wrong values.
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfOpenAppCount = CursorUtil.getColumnIndexOrThrow(_cursor, "openAppCount");
      final int _cursorIndexOfDayKeepApp = CursorUtil.getColumnIndexOrThrow(_cursor, "dayKeepApp");
      final OfficeKeepUserDto _result;
      // Only the first row is mapped. An empty table gives null, so callers must check the result
      // for null.
      if(_cursor.moveToFirst()) {
        final boolean _tmpEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnable);
        // Any nonzero value counts as true, not only 1.
        _tmpEnable = _tmp != 0;
        final long _tmpOpenAppCount;
        _tmpOpenAppCount = _cursor.getLong(_cursorIndexOfOpenAppCount);
        final long _tmpDayKeepApp;
        _tmpDayKeepApp = _cursor.getLong(_cursorIndexOfDayKeepApp);
        _result = new OfficeKeepUserDto(_tmpEnable,_tmpOpenAppCount,_tmpDayKeepApp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the statement returned to the pool even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeSuperSaleDto getSaleDto(final int type) {
    final String _sql = "SELECT * FROM sale_event_dto WHERE type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Fills the single placeholder; the count of 1 passed to acquire has to match the number of
    // placeholders in the SQL.
    _statement.bindLong(_argIndex, type);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final OfficeSuperSaleDto _result;
      if(_cursor.moveToFirst()) {
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmpIsEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp != 0;
        _result = new OfficeSuperSaleDto(_tmpType,_tmpIsEnable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeNotifyOfflineDto getNotifyOfflineDto() {
    final String _sql = "SELECT * FROM notify_offline_dto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
      final OfficeNotifyOfflineDto _result;
      if(_cursor.moveToFirst()) {
        final boolean _tmpIsEnable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
        _tmpIsEnable = _tmp != 0;
        _result = new OfficeNotifyOfflineDto(_tmpIsEnable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeSubTrial getDayTrialDto() {
    final String _sql = "SELECT * FROM sub_trial";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDayTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTrial");
      final OfficeSubTrial _result;
      if(_cursor.moveToFirst()) {
        final long _tmpDayTrial;
        _tmpDayTrial = _cursor.getLong(_cursorIndexOfDayTrial);
        _result = new OfficeSubTrial(_tmpDayTrial);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeNotificationDto getNotifyDto() {
    final String _sql = "SELECT * FROM notification";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
      final int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyContent");
      final OfficeNotificationDto _result;
      if(_cursor.moveToFirst()) {
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        final boolean _tmpIsShow;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsShow);
        _tmpIsShow = _tmp != 0;
        final ArrayList<OfficeNotificationDetail> _tmpNotifyContent;
        final String _tmp_1;
        // A NULL column is handed to the converter as null rather than read with getString. This
        // matches the insert, which binds NULL whenever the converter returns null.
        if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfNotifyContent);
        }
        // How a null or empty string turns into a list is decided by NotifyDetailConverter, not by
        // this method.
        _tmpNotifyContent = __notifyDetailConverter.stringToListString(_tmp_1);
        _result = new OfficeNotificationDto(_tmpHour,_tmpMinute,_tmpIsShow,_tmpNotifyContent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeStoreVersionDto getVersionDto() {
    final String _sql = "SELECT * FROM store_version";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final OfficeStoreVersionDto _result;
      if(_cursor.moveToFirst()) {
        final long _tmpVersionCode;
        _tmpVersionCode = _cursor.getLong(_cursorIndexOfVersionCode);
        _result = new OfficeStoreVersionDto(_tmpVersionCode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OfficeCountryTierDetail> getCountryDetailDto() {
    final String _sql = "SELECT * FROM country_detail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfCountryTier = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTier");
      final int _cursorIndexOfIsRemoveAllAds = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveAllAds");
      final int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
      final int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
      // The list is sized to the row count up front, so adding the rows does not make it grow.
      final List<OfficeCountryTierDetail> _result = new ArrayList<OfficeCountryTierDetail>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once. With zero rows
      // the loop body never runs.
      while(_cursor.moveToNext()) {
        final OfficeCountryTierDetail _item;
        final String _tmpCountryCode;
        // A NULL country code stays null in the record instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
          _tmpCountryCode = null;
        } else {
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        }
        final long _tmpCountryTier;
        _tmpCountryTier = _cursor.getLong(_cursorIndexOfCountryTier);
        final boolean _tmpIsRemoveAllAds;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoveAllAds);
        _tmpIsRemoveAllAds = _tmp != 0;
        final boolean _tmpIsPremium;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPremium);
        _tmpIsPremium = _tmp_1 != 0;
        final boolean _tmpIsTrial;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsTrial);
        _tmpIsTrial = _tmp_2 != 0;
        // Three flags are rebuilt with the same nonzero test used across the class. For example,
        // stored values 1, 0 and 2 give true, false and true.
        _item = new OfficeCountryTierDetail(_tmpCountryCode,_tmpCountryTier,_tmpIsRemoveAllAds,_tmpIsPremium,_tmpIsTrial);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeFeedbackDto getFeedbackDto() {
    final String _sql = "SELECT * FROM feedback";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRange");
      final int _cursorIndexOfRandomRange = CursorUtil.getColumnIndexOrThrow(_cursor, "randomRange");
      final OfficeFeedbackDto _result;
      if(_cursor.moveToFirst()) {
        final long _tmpDateRange;
        _tmpDateRange = _cursor.getLong(_cursorIndexOfDateRange);
        final long _tmpRandomRange;
        _tmpRandomRange = _cursor.getLong(_cursorIndexOfRandomRange);
        _result = new OfficeFeedbackDto(_tmpDateRange,_tmpRandomRange);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DialogIntroDto getDialogIntroDto() {
    final String _sql = "SELECT * FROM dialog_intro_dto";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "showCloud");
      final int _cursorIndexOfShowFileToPDF = CursorUtil.getColumnIndexOrThrow(_cursor, "showFileToPDF");
      final int _cursorIndexOfShowFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "showFtp");
      final int _cursorIndexOfShowImageToPDF = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageToPDF");
      final int _cursorIndexOfShowRate = CursorUtil.getColumnIndexOrThrow(_cursor, "showRate");
      final DialogIntroDto _result;
      if(_cursor.moveToFirst()) {
        final boolean _tmpShowCloud;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowCloud);
        _tmpShowCloud = _tmp != 0;
        final boolean _tmpShowFileToPDF;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfShowFileToPDF);
        _tmpShowFileToPDF = _tmp_1 != 0;
        final boolean _tmpShowFtp;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfShowFtp);
        _tmpShowFtp = _tmp_2 != 0;
        final boolean _tmpShowImageToPDF;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowImageToPDF);
        _tmpShowImageToPDF = _tmp_3 != 0;
        final int _tmpShowRate;
        // showRate is read as a plain int, which matches the insert that bound it without turning
        // it into 1 or 0.
        _tmpShowRate = _cursor.getInt(_cursorIndexOfShowRate);
        _result = new DialogIntroDto(_tmpShowCloud,_tmpShowFileToPDF,_tmpShowFtp,_tmpShowImageToPDF,_tmpShowRate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public OfficeCustomConfig getCustomConfig() {
    final String _sql = "SELECT * FROM office_custom_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLiveVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "liveVersionCode");
      final int _cursorIndexOfEnableHwp = CursorUtil.getColumnIndexOrThrow(_cursor, "enableHwp");
      final int _cursorIndexOfThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "threshold");
      final OfficeCustomConfig _result;
      if(_cursor.moveToFirst()) {
        final long _tmpLiveVersionCode;
        _tmpLiveVersionCode = _cursor.getLong(_cursorIndexOfLiveVersionCode);
        final boolean _tmpEnableHwp;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnableHwp);
        _tmpEnableHwp = _tmp != 0;
        final double _tmpThreshold;
        _tmpThreshold = _cursor.getDouble(_cursorIndexOfThreshold);
        _result = new OfficeCustomConfig(_tmpLiveVersionCode,_tmpEnableHwp,_tmpThreshold);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so the database builder does not need to supply any converter instances
  // for this DAO; its own converter is created in a field instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
