/*
 * Stores and loads ad settings, billing records, sale flags and several app configuration values
 * in a Room-managed SQLite database, implementing CommonAdsDao. The constructor builds one
 * insertion adapter per stored type and one reusable delete statement per ad or billing table, all
 * bound to the single database passed in. Each write runs inside its own transaction on that
 * database, so a list is stored whole or not at all. Each read takes a pooled query, walks a
 * cursor and maps columns back into DTOs, turning 0/1 integers into booleans and JSON text into
 * lists. Reads that return one object take the first row and give null on an empty table.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter.AdsDetailConverter;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter.AdsDetailConverterFromListType;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter.FullAdsDetailConverter;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter.FullAdsDetailConverterToListType;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter.FullAdsDetailConverterFromListType;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.AdsDetail;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BackUpAdsDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.DialogIntroDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDetails;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDetail;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeFeedbackDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotifyOfflineDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeOneTimeDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStoreVersionDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.RewardedAdsDetails;
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.converter.BackupDetailConverter;

/**
 * Every method is blocking and calls straight into __db, so the caller decides which thread does
 * the work. Nothing is cached between calls: each read queries the database again and each write
 * goes straight to its table.
 */
public final class CommonAdsDao_Impl implements CommonAdsDao {
    /**
     * The database that every adapter and delete statement is created against. Because they all
     * share this instance, the transactions begun on it in the methods below cover the inserts and
     * deletes those objects run.
     */
    public final RoomDatabase __db;
    /**
     * Parses the adsDetails column when banners are read back. Writes to that column do not use
     * it; the banner adapter serializes with Gson directly.
     */
    public final AdsDetailConverter __adsDetailConverter = new AdsDetailConverter();
    public final EntityInsertionAdapter<BannerAdsDto> __insertionAdapterOfBannerAdsDto;
    public final FullAdsDetailConverter __fullAdsDetailConverter = new FullAdsDetailConverter();
    public final EntityInsertionAdapter<FullAdsDto> __insertionAdapterOfFullAdsDto;
    public final EntityInsertionAdapter<OpenAdsDetails> __insertionAdapterOfOpenAdsDetails;
    public final EntityInsertionAdapter<OtherAdsDto> __insertionAdapterOfOtherAdsDto;
    /**
     * Converts each BackUpAdsDto column of other_ads_dto in both directions: fromList when binding
     * an insert and toList when reading a row. The two must stay inverse for a stored value to
     * survive a round trip.
     */
    public final BackupDetailConverter __backupDetailConverter = new BackupDetailConverter();
    public final EntityInsertionAdapter<RewardedAdsDetails> __insertionAdapterOfRewardedAdsDetails;
    public final EntityInsertionAdapter<UserBillingDetail> __insertionAdapterOfUserBillingDetail;
    public final EntityInsertionAdapter<OfficeOneTimeDto> __insertionAdapterOfOfficeOneTimeDto;
    /**
     * Shared by insertXmas, insertBlack6, insertNewYear, insertNormalPremium and insertSuperSale.
     * Those rows are told apart only by the type value each dto carries.
     */
    public final EntityInsertionAdapter<OfficeSuperSaleDto> __insertionAdapterOfOfficeSuperSaleDto;
    public final NotifyDetailConverter __notifyDetailConverter = new NotifyDetailConverter();
    public final EntityInsertionAdapter<OfficeNotifyOfflineDto> __insertionAdapterOfOfficeNotifyOfflineDto;
    public final EntityInsertionAdapter<OfficeSubTrial> __insertionAdapterOfOfficeSubTrial;
    public final EntityInsertionAdapter<OfficeStoreVersionDto> __insertionAdapterOfOfficeStoreVersionDto;
    public final EntityInsertionAdapter<OfficeCountryTierDetail> __insertionAdapterOfOfficeCountryTierDetail;
    public final EntityInsertionAdapter<OfficeFeedbackDto> __insertionAdapterOfOfficeFeedbackDto;
    public final EntityInsertionAdapter<DialogIntroDto> __insertionAdapterOfDialogIntroDto;
    /**
     * Each of the six delete statements empties one whole table: banner, full, open, other,
     * rewarded or user billing. The configuration tables have no delete statement here.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllBanner;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllFull;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllOpen;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllOther;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllRewarded;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllUserBilling;

    /**
     * Builds every adapter and delete statement once, each tied to __db. The SQL text returned by
     * createQuery is compiled when a statement is acquired for use, not during construction.
     */
    public CommonAdsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBannerAdsDto = new EntityInsertionAdapter<BannerAdsDto>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE deletes any existing row that clashes on a primary-key or
                // unique constraint and then writes this one. Re-inserting a clashing banner
                // therefore overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `banner_ads_dto` (`screenName`,`bannerAdsType`,`adsDetails`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BannerAdsDto entity) {
                if (entity.getScreenName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getScreenName());
                }
                if (entity.getBannerAdsType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getBannerAdsType());
                }
                // Serialized as JSON; an empty string is stored if serialization fails
                String _tmpAdsDetails;
                try {
                    // The explicit list Type tells Gson how to write the elements. A null list
                    // serializes to the text null rather than throwing, so the empty-string
                    // fallback only covers exceptions.
                    _tmpAdsDetails = new Gson().toJson(entity.getAdsDetails(), new AdsDetailConverterFromListType().getType());
                } catch (Exception e) {
                    _tmpAdsDetails = "";
                }
                // Column 3 always receives non-null text, either the JSON or the empty string, so
                // it is never stored as SQL NULL.
                stmt.bindString(3, _tmpAdsDetails);
            }
        };
        this.__insertionAdapterOfFullAdsDto = new EntityInsertionAdapter<FullAdsDto>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound idAuto of 0 into NULL and stores any other id as
                // given. An entity whose idAuto is still 0 is therefore written without an
                // explicit id.
                return "INSERT OR REPLACE INTO `full_ads_dto` (`idAuto`,`startId`,`startAdsName`,`inAppId`,`inAppAdsName`,`fullAdsDetails`,`customAppId`,`customAppAdsName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FullAdsDto entity) {
                // The int idAuto is widened to long. A value of 0 at this point is what the nullif
                // in the SQL replaces with NULL.
                stmt.bindLong(1, (long) entity.getIdAuto());
                if (entity.getStartId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getStartId());
                }
                if (entity.getStartAdsName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getStartAdsName());
                }
                if (entity.getInAppId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getInAppId());
                }
                if (entity.getInAppAdsName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getInAppAdsName());
                }
                // Serialized as JSON; an empty string is stored if serialization fails
                String _tmpFullAdsDetails;
                try {
                    // Writes the details list with the list Type from
                    // FullAdsDetailConverterFromListType. getFullDto reads it back with the
                    // matching type from FullAdsDetailConverterToListType.
                    _tmpFullAdsDetails = new Gson().toJson(entity.getFullAdsDetails(), new FullAdsDetailConverterFromListType().getType());
                } catch (Exception e) {
                    _tmpFullAdsDetails = "";
                }
                // The details column sits between the in-app and custom-app columns, so the
                // binding indices here must follow the column order of the INSERT exactly, not the
                // order of the getters.
                stmt.bindString(6, _tmpFullAdsDetails);
                if (entity.getCustomAppId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getCustomAppId());
                }
                if (entity.getCustomAppAdsName() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, entity.getCustomAppAdsName());
                }
            }
        };
        this.__insertionAdapterOfOpenAdsDetails = new EntityInsertionAdapter<OpenAdsDetails>(__db) {
            @Override
            public String createQuery() {
                // Four columns are bound in the order enableAds, adsName, idAds, screenName.
                // getOpenDto later selects by the screenName column written here.
                return "INSERT OR REPLACE INTO `open_ads_dto` (`enableAds`,`adsName`,`idAds`,`screenName`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OpenAdsDetails entity) {
                // The boolean is stored as 1 or 0. getOpenDto and getAllOpen treat any non-zero
                // value as true.
                stmt.bindLong(1, entity.getEnableAds() ? 1 : 0);
                if (entity.getAdsName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getAdsName());
                }
                if (entity.getIdAds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getIdAds());
                }
                if (entity.getScreenName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getScreenName());
                }
            }
        };
        this.__insertionAdapterOfOtherAdsDto = new EntityInsertionAdapter<OtherAdsDto>(__db) {
            @Override
            public String createQuery() {
                // Uses the same nullif rule as full_ads_dto: an idAuto of 0 is written as NULL and
                // any other id is kept.
                return "INSERT OR REPLACE INTO `other_ads_dto` (`idAuto`,`otherFull`,`otherBanner`,`otherNative`,`otherNativeBanner`,`otherOpen`,`otherReward`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OtherAdsDto entity) {
                stmt.bindLong(1, (long) entity.getIdAuto());
                // Each of the six BackUpAdsDto fields becomes text through the same converter, one
                // column apiece, at indices 2 to 7 matching the INSERT column list.
                stmt.bindString(2, CommonAdsDao_Impl.this.__backupDetailConverter.fromList(entity.getOtherFull()));
                stmt.bindString(3, CommonAdsDao_Impl.this.__backupDetailConverter.fromList(entity.getOtherBanner()));
                stmt.bindString(4, CommonAdsDao_Impl.this.__backupDetailConverter.fromList(entity.getOtherNative()));
                stmt.bindString(5, CommonAdsDao_Impl.this.__backupDetailConverter.fromList(entity.getOtherNativeBanner()));
                stmt.bindString(6, CommonAdsDao_Impl.this.__backupDetailConverter.fromList(entity.getOtherOpen()));
                stmt.bindString(7, CommonAdsDao_Impl.this.__backupDetailConverter.fromList(entity.getOtherReward()));
            }
        };
        this.__insertionAdapterOfRewardedAdsDetails = new EntityInsertionAdapter<RewardedAdsDetails>(__db) {
            @Override
            public String createQuery() {
                // Rewarded rows carry an adsType column that open_ads_dto lacks. getAllRewarded
                // reads all five columns back.
                return "INSERT OR REPLACE INTO `rewarded_ads_dto` (`enableAds`,`adsName`,`idAds`,`screenName`,`adsType`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RewardedAdsDetails entity) {
                stmt.bindLong(1, entity.getEnableAds() ? 1 : 0);
                if (entity.getAdsName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getAdsName());
                }
                if (entity.getIdAds() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getIdAds());
                }
                if (entity.getScreenName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getScreenName());
                }
                // adsType is the fifth and last parameter, and a null type is stored as NULL.
                if (entity.getAdsType() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getAdsType());
                }
            }
        };
        this.__insertionAdapterOfUserBillingDetail = new EntityInsertionAdapter<UserBillingDetail>(__db) {
            @Override
            public String createQuery() {
                // orderId and endDate are both stored as text. endDate is kept as whatever string
                // the entity holds, with no parsing or date check on this path.
                return "INSERT OR REPLACE INTO `user_billing_ads_dto` (`orderId`,`endDate`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserBillingDetail entity) {
                if (entity.getOrderId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getOrderId());
                }
                if (entity.getEndDate() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getEndDate());
                }
            }
        };
        this.__insertionAdapterOfOfficeOneTimeDto = new EntityInsertionAdapter<OfficeOneTimeDto>(__db) {
            @Override
            public String createQuery() {
                // Both values are bound with bindLong, so they are stored as integers.
                // getOneTimeDto reads them back with getLong.
                return "INSERT OR REPLACE INTO `onetime_dto` (`random`,`randomRange`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeOneTimeDto entity) {
                stmt.bindLong(1, entity.getRandom());
                stmt.bindLong(2, entity.getRandomRange());
            }
        };
        this.__insertionAdapterOfOfficeSuperSaleDto = new EntityInsertionAdapter<OfficeSuperSaleDto>(__db) {
            @Override
            public String createQuery() {
                // nullif stores NULL in place of a type of 0. Any non-zero type is written as
                // given and is the value getSaleDto later matches on.
                return "INSERT OR REPLACE INTO `sale_event_dto` (`type`,`isEnable`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeSuperSaleDto entity) {
                // The int type is widened to long. isEnable follows as 1 for true and 0 for false.
                stmt.bindLong(1, (long) entity.getType());
                stmt.bindLong(2, entity.isEnable() ? 1 : 0);
            }
        };
        this.__insertionAdapterOfOfficeNotifyOfflineDto = new EntityInsertionAdapter<OfficeNotifyOfflineDto>(__db) {
            @Override
            public String createQuery() {
                // false is stored as 0 and true as 1.
                return "INSERT OR REPLACE INTO `notify_offline_dto` (`isEnable`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeNotifyOfflineDto entity) {
                stmt.bindLong(1, entity.isEnable() ? 1 : 0);
            }
        };
        this.__insertionAdapterOfOfficeSubTrial = new EntityInsertionAdapter<OfficeSubTrial>(__db) {
            @Override
            public String createQuery() {
                // dayTrial is bound as a long and read back with getLong by getDayTrialDto.
                return "INSERT OR REPLACE INTO `sub_trial` (`dayTrial`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeSubTrial entity) {
                stmt.bindLong(1, entity.getDayTrial());
            }
        };
        new AtomicBoolean(false);
        this.__insertionAdapterOfOfficeStoreVersionDto = new EntityInsertionAdapter<OfficeStoreVersionDto>(__db) {
            @Override
            public String createQuery() {
                // versionCode is stored as an integer, and getVersionDto reads it back with
                // getLong.
                return "INSERT OR REPLACE INTO `store_version` (`versionCode`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeStoreVersionDto entity) {
                stmt.bindLong(1, entity.getVersionCode());
            }
        };
        this.__insertionAdapterOfOfficeCountryTierDetail = new EntityInsertionAdapter<OfficeCountryTierDetail>(__db) {
            @Override
            public String createQuery() {
                // countryCode is the only column bound as possibly NULL. The tier is an integer
                // and the three flags are stored as 1 or 0.
                return "INSERT OR REPLACE INTO `country_detail` (`countryCode`,`countryTier`,`isRemoveAllAds`,`isPremium`,`isTrial`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeCountryTierDetail entity) {
                if (entity.getCountryCode() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, entity.getCountryCode());
                }
                // countryTier goes in as a long, matching the getLong in getCountryDetailDto.
                stmt.bindLong(2, entity.getCountryTier());
                stmt.bindLong(3, entity.isRemoveAllAds() ? 1 : 0);
                stmt.bindLong(4, entity.isPremium() ? 1 : 0);
                stmt.bindLong(5, entity.isTrial() ? 1 : 0);
            }
        };
        this.__insertionAdapterOfOfficeFeedbackDto = new EntityInsertionAdapter<OfficeFeedbackDto>(__db) {
            @Override
            public String createQuery() {
                // dateRange and randomRange are stored as integers and read back as longs by
                // getFeedbackDto.
                return "INSERT OR REPLACE INTO `feedback` (`dateRange`,`randomRange`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, OfficeFeedbackDto entity) {
                stmt.bindLong(1, entity.getDateRange());
                stmt.bindLong(2, entity.getRandomRange());
            }
        };
        this.__insertionAdapterOfDialogIntroDto = new EntityInsertionAdapter<DialogIntroDto>(__db) {
            @Override
            public String createQuery() {
                // The four show flags are booleans stored as 1 or 0. showRate is an int stored as
                // is, so unlike them it can hold values other than 0 and 1.
                return "INSERT OR REPLACE INTO `dialog_intro_dto` (`showCloud`,`showFileToPDF`,`showFtp`,`showImageToPDF`,`showRate`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DialogIntroDto entity) {
                stmt.bindLong(1, entity.getShowCloud() ? 1 : 0);
                stmt.bindLong(2, entity.getShowFileToPDF() ? 1 : 0);
                stmt.bindLong(3, entity.getShowFtp() ? 1 : 0);
                stmt.bindLong(4, entity.getShowImageToPDF() ? 1 : 0);
                // showRate is cast to long for bindLong. getDialogIntroDto reads it back with
                // getInt and applies no boolean conversion.
                stmt.bindLong(5, (long) entity.getShowRate());
            }
        };
        // Each SharedSQLiteStatement keeps one compiled statement for reuse. The delete methods
        // acquire it and must release it afterwards so that later calls can reuse it.
        this.__preparedStmtOfDeleteAllBanner = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every banner row is removed. The same holds for the five
                // delete queries that follow.
                return "DELETE FROM banner_ads_dto";
            }
        };
        this.__preparedStmtOfDeleteAllFull = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM full_ads_dto";
            }
        };
        this.__preparedStmtOfDeleteAllOpen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM open_ads_dto";
            }
        };
        this.__preparedStmtOfDeleteAllOther = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM other_ads_dto";
            }
        };
        this.__preparedStmtOfDeleteAllRewarded = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM rewarded_ads_dto";
            }
        };
        this.__preparedStmtOfDeleteAllUserBilling = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM user_billing_ads_dto";
            }
        };
    }

    /**
     * Inserts the whole list in one transaction. If binding or inserting any element throws,
     * endTransaction runs without setTransactionSuccessful and none of the list is kept. For
     * example, with three banners where the second throws, the table is left as it was before the
     * call.
     */
    @Override
    public void insertAllBanner(final List<BannerAdsDto> listDto) {
        // Room throws here if the call is made inside a suspending transaction, where this
        // blocking form is not allowed. Every method in this class begins with the same check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfBannerAdsDto.insert(listDto);
            // Marking the transaction successful before endTransaction is what makes the insert
            // commit. Without it, endTransaction rolls the work back.
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction is always closed. When insert has
            // thrown, closing it ends in a rollback.
            this.__db.endTransaction();
        }
    }

    /**
     * Writes a single full_ads_dto row. Like every other write here, it is still wrapped in its
     * own transaction.
     */
    @Override
    public void insertFull(final FullAdsDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfFullAdsDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes open ad rows for many screens together. An empty list runs no insert and commits an
     * empty transaction.
     */
    @Override
    public void insertAllOpen(final List<OpenAdsDetails> listDto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOpenAdsDetails.insert(listDto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes one other_ads_dto row, with each backup field converted to text by
     * __backupDetailConverter during binding. A converter exception aborts the transaction.
     */
    @Override
    public void insertOther(final OtherAdsDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOtherAdsDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Uses the same all-or-nothing list insert as insertAllBanner, here into rewarded_ads_dto.
     */
    @Override
    public void insertAllRewarded(final List<RewardedAdsDetails> listDto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfRewardedAdsDetails.insert(listDto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes billing rows as one batch. Under OR REPLACE, an existing row that clashes on a key is
     * replaced rather than kept alongside the new one.
     */
    @Override
    public void insertAllUserBilling(final List<UserBillingDetail> listDto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfUserBillingDetail.insert(listDto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Stores the onetime_dto values. getOneTimeDto reads back only the first row of that table.
     */
    @Override
    public void insertOneTime(final OfficeOneTimeDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeOneTimeDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Writes a sale row through the shared sale adapter. Nothing in this method sets the type, so
     * the dto must already carry the type this row is meant for.
     */
    @Override
    public void insertXmas(final OfficeSuperSaleDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeSuperSaleDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Same body as insertXmas; which sale row it writes depends only on dto.getType().
     */
    @Override
    public void insertBlack6(final OfficeSuperSaleDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeSuperSaleDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Uses the same adapter and transaction as the other sale inserts, so passing one dto to
     * insertNewYear or to insertXmas writes identical data.
     */
    @Override
    public void insertNewYear(final OfficeSuperSaleDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeSuperSaleDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Differs from the other sale inserts only in name. The stored type comes from the dto.
     */
    @Override
    public void insertNormalPremium(final OfficeSuperSaleDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeSuperSaleDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Last of the five sale inserts. getSaleDto reads any of them back when given the same type
     * value.
     */
    @Override
    public void insertSuperSale(final OfficeSuperSaleDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeSuperSaleDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertNotifyOffline(final OfficeNotifyOfflineDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // false is stored as 0 and true as 1, each replacing any row already stored under it.
            this.__insertionAdapterOfOfficeNotifyOfflineDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Stores the trial length. getDayTrialDto returns only the first row of sub_trial, so if
     * several rows exist, which one is returned follows SQLite's row order.
     */
    @Override
    public void insertDayTrial(final OfficeSubTrial dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeSubTrial.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Stores the store version code that getVersionDto reads back.
     */
    @Override
    public void insertVersion(final OfficeStoreVersionDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeStoreVersionDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Adds or replaces one country entry. Unlike most getters here, which return one row,
     * getCountryDetailDto returns all entries.
     */
    @Override
    public void insertCountry(final OfficeCountryTierDetail dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeCountryTierDetail.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Stores the feedback ranges in one transaction; getFeedbackDto reads back the first row.
     */
    @Override
    public void insertFeedback(final OfficeFeedbackDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOfficeFeedbackDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Stores the dialog intro flags; showRate is written as an int, not a boolean.
     */
    @Override
    public void insertDialogIntro(final DialogIntroDto dto) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDialogIntroDto.insert(dto);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Clears banner_ads_dto in a transaction. The statement is acquired before the transaction and
     * released in the same finally that ends it, so a failing delete still hands it back for
     * reuse.
     */
    @Override
    public void deleteAllBanner() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllBanner.acquire();
        this.__db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed, which this method discards.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, so the statement is handed back only after the
            // transaction has closed.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllBanner.release(_stmt);
        }
    }

    /**
     * Empties full_ads_dto, so getFullDto returns null until insertFull writes a row again.
     */
    @Override
    public void deleteAllFull() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllFull.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllFull.release(_stmt);
        }
    }

    /**
     * Empties open_ads_dto, after which getOpenDto returns null for every screen and getAllOpen
     * returns an empty list.
     */
    @Override
    public void deleteAllOpen() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllOpen.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllOpen.release(_stmt);
        }
    }

    /**
     * Empties other_ads_dto, so getOtherDto then returns null.
     */
    @Override
    public void deleteAllOther() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllOther.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllOther.release(_stmt);
        }
    }

    /**
     * Removes every rewarded row, so getAllRewarded then returns an empty list.
     */
    @Override
    public void deleteAllRewarded() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllRewarded.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllRewarded.release(_stmt);
        }
    }

    /**
     * Removes all billing rows, after which getAllUserBilling returns an empty list.
     */
    @Override
    public void deleteAllUserBilling() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllUserBilling.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllUserBilling.release(_stmt);
        }
    }

    /**
     * Reads every banner row in the order SQLite returns them. An empty table gives an empty list,
     * never null.
     */
    @Override
    public List<BannerAdsDto> getAllBanner() {
        // RoomSQLiteQuery objects come from a pool, and the 0 means there are no bind arguments.
        // release puts the query back in the pool, so it must not be used after either release
        // path below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM banner_ads_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory, and null means the query cannot be
        // cancelled. The cursor stays tied to the database until it is closed.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // here rather than causing data to be misread.
            int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            int _cursorIndexOfBannerAdsType = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerAdsType");
            int _cursorIndexOfAdsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "adsDetails");
            // The list is presized to the row count so it does not have to grow while filling.
            ArrayList<BannerAdsDto> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpScreenName = _cursor.isNull(_cursorIndexOfScreenName) ? null : _cursor.getString(_cursorIndexOfScreenName);
                String _tmpBannerAdsType = _cursor.isNull(_cursorIndexOfBannerAdsType) ? null : _cursor.getString(_cursorIndexOfBannerAdsType);
                // The converter receives null when the column is NULL; what it returns in that
                // case depends on AdsDetailConverter.
                List<AdsDetail> _tmpAdsDetails = this.__adsDetailConverter.toList(_cursor.isNull(_cursorIndexOfAdsDetails) ? null : _cursor.getString(_cursorIndexOfAdsDetails));
                BannerAdsDto _item = new BannerAdsDto(_tmpScreenName, _tmpBannerAdsType, _tmpAdsDetails);
                arrayList.add(_item);
            }
            // Closing and releasing appear on both the normal path and the catch path, which has
            // the same effect as a finally block.
            _cursor.close();
            _statement.release();
            return arrayList;
        } catch (Throwable throwable) {
            _cursor.close();
            _statement.release();
            // Rethrowing after cleanup passes the original exception on to the caller unchanged.
            throw throwable;
        }
    }

    /**
     * Returns the banner for one screen, or null when none matches. A null screenName binds NULL,
     * and because screenName = NULL is never true in SQL, that call always returns null.
     */
    @Override
    public BannerAdsDto getBannerDto(final String screenName) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM banner_ads_dto WHERE screenName = ?", 1);
        if (screenName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, screenName);
        }
        this.__db.assertNotSuspendingTransaction();
        BannerAdsDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            int _cursorIndexOfBannerAdsType = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerAdsType");
            int _cursorIndexOfAdsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "adsDetails");
            // Only the first matching row is read; if several rows share the screen name, the
            // others are ignored.
            if (_cursor.moveToFirst()) {
                String _tmpScreenName = null;
                if (!_cursor.isNull(_cursorIndexOfScreenName)) {
                    _tmpScreenName = _cursor.getString(_cursorIndexOfScreenName);
                }
                String _tmpBannerAdsType = _cursor.isNull(_cursorIndexOfBannerAdsType) ? null : _cursor.getString(_cursorIndexOfBannerAdsType);
                String _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfAdsDetails)) {
                    _tmp = _cursor.getString(_cursorIndexOfAdsDetails);
                }
                List<AdsDetail> _tmpAdsDetails = this.__adsDetailConverter.toList(_tmp);
                _result = new BannerAdsDto(_tmpScreenName, _tmpBannerAdsType, _tmpAdsDetails);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first full_ads_dto row, or null when the table is empty. The query has no WHERE
     * or ORDER BY, so if several rows exist, which one comes back is not fixed by this query.
     */
    @Override
    public FullAdsDto getFullDto() {
        String _tmp;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM full_ads_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        FullAdsDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            int _cursorIndexOfStartId = CursorUtil.getColumnIndexOrThrow(_cursor, "startId");
            int _cursorIndexOfStartAdsName = CursorUtil.getColumnIndexOrThrow(_cursor, "startAdsName");
            int _cursorIndexOfInAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppId");
            int _cursorIndexOfInAppAdsName = CursorUtil.getColumnIndexOrThrow(_cursor, "inAppAdsName");
            int _cursorIndexOfFullAdsDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "fullAdsDetails");
            int _cursorIndexOfCustomAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "customAppId");
            int _cursorIndexOfCustomAppAdsName = CursorUtil.getColumnIndexOrThrow(_cursor, "customAppAdsName");
            if (_cursor.moveToFirst()) {
                // idAuto is read with getInt into the int field it came from.
                int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);
                String _tmpStartId = _cursor.isNull(_cursorIndexOfStartId) ? null : _cursor.getString(_cursorIndexOfStartId);
                String _tmpStartAdsName = _cursor.isNull(_cursorIndexOfStartAdsName) ? null : _cursor.getString(_cursorIndexOfStartAdsName);
                String _tmpInAppId = _cursor.isNull(_cursorIndexOfInAppId) ? null : _cursor.getString(_cursorIndexOfInAppId);
                String _tmpInAppAdsName = _cursor.isNull(_cursorIndexOfInAppAdsName) ? null : _cursor.getString(_cursorIndexOfInAppAdsName);
                if (_cursor.isNull(_cursorIndexOfFullAdsDetails)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFullAdsDetails);
                }
                // Parsed from JSON; an empty list is used if parsing fails
                ArrayList<FullAdsDetails> _tmpFullAdsDetails;
                try {
                    // Gson returns null, not an empty list, when given null or empty text, so only
                    // malformed JSON reaches the catch. For example, a row stored with the
                    // empty-string fallback reads back with a null details list.
                    _tmpFullAdsDetails = new Gson().fromJson(_tmp, new FullAdsDetailConverterToListType().getType());
                } catch (Exception e) {
                    _tmpFullAdsDetails = new ArrayList<>();
                }
                String _tmpCustomAppId = _cursor.isNull(_cursorIndexOfCustomAppId) ? null : _cursor.getString(_cursorIndexOfCustomAppId);
                String _tmpCustomAppAdsName = _cursor.isNull(_cursorIndexOfCustomAppAdsName) ? null : _cursor.getString(_cursorIndexOfCustomAppAdsName);
                _result = new FullAdsDto(_tmpIdAuto, _tmpStartId, _tmpStartAdsName, _tmpInAppId, _tmpInAppAdsName, _tmpFullAdsDetails, _tmpCustomAppId, _tmpCustomAppAdsName);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up the open ad for one screen. Returns null when no row matches, which includes every
     * call with a null screenName, since comparing with NULL never matches.
     */
    @Override
    public OpenAdsDetails getOpenDto(final String screenName) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM open_ads_dto WHERE screenName = ?", 1);
        if (screenName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, screenName);
        }
        this.__db.assertNotSuspendingTransaction();
        OpenAdsDetails _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfEnableAds = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAds");
            int _cursorIndexOfAdsName = CursorUtil.getColumnIndexOrThrow(_cursor, "adsName");
            int _cursorIndexOfIdAds = CursorUtil.getColumnIndexOrThrow(_cursor, "idAds");
            int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            if (_cursor.moveToFirst()) {
                // Any non-zero integer counts as enabled, so a stored 2 would read as true.
                boolean _tmpEnableAds = _cursor.getInt(_cursorIndexOfEnableAds) != 0;
                String _tmpAdsName = null;
                if (!_cursor.isNull(_cursorIndexOfAdsName)) {
                    _tmpAdsName = _cursor.getString(_cursorIndexOfAdsName);
                }
                String _tmpIdAds = _cursor.isNull(_cursorIndexOfIdAds) ? null : _cursor.getString(_cursorIndexOfIdAds);
                String _tmpScreenName = _cursor.isNull(_cursorIndexOfScreenName) ? null : _cursor.getString(_cursorIndexOfScreenName);
                _result = new OpenAdsDetails(_tmpEnableAds, _tmpAdsName, _tmpIdAds, _tmpScreenName);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first other_ads_dto row, turning each of its six text columns back into a
     * BackUpAdsDto through __backupDetailConverter. Returns null when the table is empty.
     */
    @Override
    public OtherAdsDto getOtherDto() {
        String _tmp;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM other_ads_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        OtherAdsDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfIdAuto = CursorUtil.getColumnIndexOrThrow(_cursor, "idAuto");
            int _cursorIndexOfOtherFull = CursorUtil.getColumnIndexOrThrow(_cursor, "otherFull");
            int _cursorIndexOfOtherBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "otherBanner");
            int _cursorIndexOfOtherNative = CursorUtil.getColumnIndexOrThrow(_cursor, "otherNative");
            int _cursorIndexOfOtherNativeBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "otherNativeBanner");
            int _cursorIndexOfOtherOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "otherOpen");
            int _cursorIndexOfOtherReward = CursorUtil.getColumnIndexOrThrow(_cursor, "otherReward");
            if (_cursor.moveToFirst()) {
                int _tmpIdAuto = _cursor.getInt(_cursorIndexOfIdAuto);
                String _tmpOtherFullJson = _cursor.isNull(_cursorIndexOfOtherFull) ? null : _cursor.getString(_cursorIndexOfOtherFull);
                // A NULL column is passed to toList as null; what that yields depends on the
                // converter.
                BackUpAdsDto _tmpOtherFull = this.__backupDetailConverter.toList(_tmpOtherFullJson);
                String _tmpOtherBannerJson = _cursor.isNull(_cursorIndexOfOtherBanner) ? null : _cursor.getString(_cursorIndexOfOtherBanner);
                BackUpAdsDto _tmpOtherBanner = this.__backupDetailConverter.toList(_tmpOtherBannerJson);
                String _tmpOtherNativeJson = _cursor.isNull(_cursorIndexOfOtherNative) ? null : _cursor.getString(_cursorIndexOfOtherNative);
                BackUpAdsDto _tmpOtherNative = this.__backupDetailConverter.toList(_tmpOtherNativeJson);
                String _tmpOtherNativeBannerJson = _cursor.isNull(_cursorIndexOfOtherNativeBanner) ? null : _cursor.getString(_cursorIndexOfOtherNativeBanner);
                BackUpAdsDto _tmpOtherNativeBanner = this.__backupDetailConverter.toList(_tmpOtherNativeBannerJson);
                String _tmpOtherOpenJson = _cursor.isNull(_cursorIndexOfOtherOpen) ? null : _cursor.getString(_cursorIndexOfOtherOpen);
                BackUpAdsDto _tmpOtherOpen = this.__backupDetailConverter.toList(_tmpOtherOpenJson);
                if (_cursor.isNull(_cursorIndexOfOtherReward)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfOtherReward);
                }
                // The reward column is converted inline while the dto is built, in the same way as
                // the other five columns.
                _result = new OtherAdsDto(_tmpIdAuto, _tmpOtherFull, _tmpOtherBanner, _tmpOtherNative, _tmpOtherNativeBanner, _tmpOtherOpen, this.__backupDetailConverter.toList(_tmp));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all open ad rows in the order SQLite returns them; an empty table gives an empty
     * list.
     */
    @Override
    public List<OpenAdsDetails> getAllOpen() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM open_ads_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfEnableAds = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAds");
            int _cursorIndexOfAdsName = CursorUtil.getColumnIndexOrThrow(_cursor, "adsName");
            int _cursorIndexOfIdAds = CursorUtil.getColumnIndexOrThrow(_cursor, "idAds");
            int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            ArrayList<OpenAdsDetails> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                boolean _tmpEnableAds = _cursor.getInt(_cursorIndexOfEnableAds) != 0;
                String _tmpAdsName = _cursor.isNull(_cursorIndexOfAdsName) ? null : _cursor.getString(_cursorIndexOfAdsName);
                String _tmpIdAds = _cursor.isNull(_cursorIndexOfIdAds) ? null : _cursor.getString(_cursorIndexOfIdAds);
                String _tmpScreenName = _cursor.isNull(_cursorIndexOfScreenName) ? null : _cursor.getString(_cursorIndexOfScreenName);
                arrayList.add(new OpenAdsDetails(_tmpEnableAds, _tmpAdsName, _tmpIdAds, _tmpScreenName));
            }
            // The list is returned directly, and finally closes the cursor after the return value
            // has been computed.
            return arrayList;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns all rewarded rows. Each enableAds value starts as true and is set to false only when
     * the stored value is 0.
     */
    @Override
    public List<RewardedAdsDetails> getAllRewarded() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM rewarded_ads_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfEnableAds = CursorUtil.getColumnIndexOrThrow(_cursor, "enableAds");
            int _cursorIndexOfAdsName = CursorUtil.getColumnIndexOrThrow(_cursor, "adsName");
            int _cursorIndexOfIdAds = CursorUtil.getColumnIndexOrThrow(_cursor, "idAds");
            int _cursorIndexOfScreenName = CursorUtil.getColumnIndexOrThrow(_cursor, "screenName");
            int _cursorIndexOfAdsType = CursorUtil.getColumnIndexOrThrow(_cursor, "adsType");
            ArrayList<RewardedAdsDetails> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Declared inside the loop, so each row starts again from true.
                boolean _tmpEnableAds = true;
                if (_cursor.getInt(_cursorIndexOfEnableAds) == 0) {
                    _tmpEnableAds = false;
                }
                String _tmpAdsName = _cursor.isNull(_cursorIndexOfAdsName) ? null : _cursor.getString(_cursorIndexOfAdsName);
                String _tmpIdAds = _cursor.isNull(_cursorIndexOfIdAds) ? null : _cursor.getString(_cursorIndexOfIdAds);
                String _tmpScreenName = _cursor.isNull(_cursorIndexOfScreenName) ? null : _cursor.getString(_cursorIndexOfScreenName);
                String _tmpAdsType = _cursor.isNull(_cursorIndexOfAdsType) ? null : _cursor.getString(_cursorIndexOfAdsType);
                RewardedAdsDetails _item = new RewardedAdsDetails(_tmpEnableAds, _tmpAdsName, _tmpIdAds, _tmpScreenName, _tmpAdsType);
                arrayList.add(_item);
            }
            _cursor.close();
            _statement.release();
            return arrayList;
        } catch (Throwable throwable) {
            _cursor.close();
            _statement.release();
            throw throwable;
        }
    }

    /**
     * Returns all billing rows as stored. No filtering by endDate happens here.
     */
    @Override
    public List<UserBillingDetail> getAllUserBilling() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_billing_ads_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
            ArrayList<UserBillingDetail> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpOrderId = _cursor.isNull(_cursorIndexOfOrderId) ? null : _cursor.getString(_cursorIndexOfOrderId);
                String _tmpEndDate = _cursor.isNull(_cursorIndexOfEndDate) ? null : _cursor.getString(_cursorIndexOfEndDate);
                UserBillingDetail _item = new UserBillingDetail(_tmpOrderId, _tmpEndDate);
                arrayList.add(_item);
            }
            _cursor.close();
            _statement.release();
            return arrayList;
        } catch (Throwable throwable) {
            _cursor.close();
            _statement.release();
            throw throwable;
        }
    }

    /**
     * Reads the first onetime_dto row as two longs, or returns null if the table is empty.
     */
    @Override
    public OfficeOneTimeDto getOneTimeDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM onetime_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        OfficeOneTimeDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfRandom = CursorUtil.getColumnIndexOrThrow(_cursor, "random");
            int _cursorIndexOfRandomRange = CursorUtil.getColumnIndexOrThrow(_cursor, "randomRange");
            if (_cursor.moveToFirst()) {
                _result = new OfficeOneTimeDto(_cursor.getLong(_cursorIndexOfRandom), _cursor.getLong(_cursorIndexOfRandomRange));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the sale row for one type, and returns null when that type has no row.
     */
    @Override
    public OfficeSuperSaleDto getSaleDto(final int type) {
        // Declared once, outside the cursor block. It works as a default because at most one row
        // is read, and it is set to false only when isEnable is 0.
        boolean _tmpIsEnable = true;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sale_event_dto WHERE type = ?", 1);
        // type is bound as a long, matching how the insert adapter widened it.
        _statement.bindLong(1, (long) type);
        this.__db.assertNotSuspendingTransaction();
        OfficeSuperSaleDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
            if (_cursor.moveToFirst()) {
                int _tmpType = _cursor.getInt(_cursorIndexOfType);
                if (_cursor.getInt(_cursorIndexOfIsEnable) == 0) {
                    _tmpIsEnable = false;
                }
                _result = new OfficeSuperSaleDto(_tmpType, _tmpIsEnable);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first sub_trial row, or null when the table is empty.
     */
    @Override
    public OfficeSubTrial getDayTrialDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sub_trial", 0);
        this.__db.assertNotSuspendingTransaction();
        OfficeSubTrial _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDayTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "dayTrial");
            if (_cursor.moveToFirst()) {
                _result = new OfficeSubTrial(_cursor.getLong(_cursorIndexOfDayTrial));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads the notification table: hour, minute, a show flag and a JSON content list. Returns
     * null when the table is empty.
     */
    @Override
    public OfficeNotificationDto getNotifyDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification", 0);
        this.__db.assertNotSuspendingTransaction();
        OfficeNotificationDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
            int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
            int _cursorIndexOfIsShow = CursorUtil.getColumnIndexOrThrow(_cursor, "isShow");
            int _cursorIndexOfNotifyContent = CursorUtil.getColumnIndexOrThrow(_cursor, "notifyContent");
            if (_cursor.moveToFirst()) {
                int _tmpHour = _cursor.getInt(_cursorIndexOfHour);
                int _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
                boolean _tmpIsShow = true;
                // isShow becomes false only for a stored 0.
                if (_cursor.getInt(_cursorIndexOfIsShow) == 0) {
                    _tmpIsShow = false;
                }
                String _tmp = null;
                if (!_cursor.isNull(_cursorIndexOfNotifyContent)) {
                    _tmp = _cursor.getString(_cursorIndexOfNotifyContent);
                }
                // A missing column value becomes an empty list
                ArrayList _tmpNotifyContent;
                if (_tmp == null) {
                    _tmpNotifyContent = new ArrayList<>();
                } else {
                    // Gson parses the list with NotifyDetailListType. Unlike getFullDto, there is
                    // no catch, so malformed JSON throws out of this method after finally closes
                    // the cursor. An empty string yields null rather than an empty list.
                    _tmpNotifyContent = new Gson().fromJson(_tmp, new NotifyDetailListType().getType());
                }
                _result = new OfficeNotificationDto(_tmpHour, _tmpMinute, _tmpIsShow, _tmpNotifyContent);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the flag from the first notify_offline_dto row, or null when the table is empty. If
     * both a true row and a false row exist, which one comes first follows SQLite's row order.
     */
    @Override
    public OfficeNotifyOfflineDto getNotifyOfflineDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notify_offline_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        OfficeNotifyOfflineDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
            if (_cursor.moveToFirst()) {
                _result = new OfficeNotifyOfflineDto(_cursor.getInt(_cursorIndexOfIsEnable) != 0);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first store_version row, read as a long, or null when the table is empty.
     */
    @Override
    public OfficeStoreVersionDto getVersionDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM store_version", 0);
        this.__db.assertNotSuspendingTransaction();
        OfficeStoreVersionDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
            if (_cursor.moveToFirst()) {
                _result = new OfficeStoreVersionDto(_cursor.getLong(_cursorIndexOfVersionCode));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every country entry, with each flag read as true for any non-zero value; an empty
     * table gives an empty list.
     */
    @Override
    public List<OfficeCountryTierDetail> getCountryDetailDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM country_detail", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
            int _cursorIndexOfCountryTier = CursorUtil.getColumnIndexOrThrow(_cursor, "countryTier");
            int _cursorIndexOfIsRemoveAllAds = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoveAllAds");
            int _cursorIndexOfIsPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremium");
            int _cursorIndexOfIsTrial = CursorUtil.getColumnIndexOrThrow(_cursor, "isTrial");
            ArrayList<OfficeCountryTierDetail> arrayList = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpCountryCode = _cursor.isNull(_cursorIndexOfCountryCode) ? null : _cursor.getString(_cursorIndexOfCountryCode);
                long _tmpCountryTier = _cursor.getLong(_cursorIndexOfCountryTier);
                // Starts as true and is cleared only for a stored 0, which gives the same result
                // as the != 0 tests beside it.
                boolean _tmpIsTrial = true;
                boolean _tmpIsRemoveAllAds = _cursor.getInt(_cursorIndexOfIsRemoveAllAds) != 0;
                boolean _tmpIsPremium = _cursor.getInt(_cursorIndexOfIsPremium) != 0;
                if (_cursor.getInt(_cursorIndexOfIsTrial) == 0) {
                    _tmpIsTrial = false;
                }
                arrayList.add(new OfficeCountryTierDetail(_tmpCountryCode, _tmpCountryTier, _tmpIsRemoveAllAds, _tmpIsPremium, _tmpIsTrial));
            }
            return arrayList;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first feedback row, or null when the table is empty.
     */
    @Override
    public OfficeFeedbackDto getFeedbackDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM feedback", 0);
        this.__db.assertNotSuspendingTransaction();
        OfficeFeedbackDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfDateRange = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRange");
            int _cursorIndexOfRandomRange = CursorUtil.getColumnIndexOrThrow(_cursor, "randomRange");
            if (_cursor.moveToFirst()) {
                _result = new OfficeFeedbackDto(_cursor.getLong(_cursorIndexOfDateRange), _cursor.getLong(_cursorIndexOfRandomRange));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first dialog_intro_dto row, or null. The four show flags become booleans while
     * showRate passes through as an int; for example, stored values 1, 0, 1, 1, 3 give true,
     * false, true, true and 3.
     */
    @Override
    public DialogIntroDto getDialogIntroDto() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dialog_intro_dto", 0);
        this.__db.assertNotSuspendingTransaction();
        DialogIntroDto _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfShowCloud = CursorUtil.getColumnIndexOrThrow(_cursor, "showCloud");
            int _cursorIndexOfShowFileToPDF = CursorUtil.getColumnIndexOrThrow(_cursor, "showFileToPDF");
            int _cursorIndexOfShowFtp = CursorUtil.getColumnIndexOrThrow(_cursor, "showFtp");
            int _cursorIndexOfShowImageToPDF = CursorUtil.getColumnIndexOrThrow(_cursor, "showImageToPDF");
            int _cursorIndexOfShowRate = CursorUtil.getColumnIndexOrThrow(_cursor, "showRate");
            if (_cursor.moveToFirst()) {
                _result = new DialogIntroDto(_cursor.getInt(_cursorIndexOfShowCloud) != 0, _cursor.getInt(_cursorIndexOfShowFileToPDF) != 0, _cursor.getInt(_cursorIndexOfShowFtp) != 0, _cursor.getInt(_cursorIndexOfShowImageToPDF) != 0, _cursor.getInt(_cursorIndexOfShowRate));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
