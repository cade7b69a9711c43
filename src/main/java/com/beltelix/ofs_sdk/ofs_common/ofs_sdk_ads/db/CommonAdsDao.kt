/*
 * Room data access interface that saves and reads cached ad and app configuration records in a
 * local database. Every insert replaces any existing row with the same primary key, so saving a
 * record again overwrites it instead of adding a copy. Most single-record reads fetch the fixed
 * key 1, so a caller must first insert a row with that id. Ad unit rows are read by `group` or by
 * `order_group = 0`. Delete queries empty whole tables, so a caller can clear a table before
 * inserting a fresh list.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.DialogIntroDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeFeedbackDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotifyOfflineDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeOneTimeDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeStoreVersionDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSubTrial
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeSuperSaleDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OpenAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OtherAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.RewardedAdsDetails
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.UserBillingDetail

@Dao
interface CommonAdsDao {

    /**
     * REPLACE makes a write with an existing key delete the old row and insert the new one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDayTrial(data: OfficeSubTrial)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSuperSale(superSaleDto: OfficeSuperSaleDto)

    /**
     * insertSuperSale, insertNormalPremium, insertNewYear, insertXmas and insertBlack6 all write
     * to the same OfficeSuperSaleDto table. Which row each one fills depends only on the id inside
     * the passed object, and getSaleDto reads any of them back by that id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNormalPremium(superSaleDto: OfficeSuperSaleDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOneTime(oneTimeDto: OfficeOneTimeDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertVersion(version: OfficeStoreVersionDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFull(fullAdsDto: FullAdsDto)

    /**
     * The whole list is written in one call, and each element replaces any stored row with the
     * same key. An empty list writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllBanner(list: List<BannerAdsDto>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllOpen(open: List<OpenAdsDetails>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllRewarded(reward: List<RewardedAdsDetails>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOther(otherAdsDto: OtherAdsDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertFeedback(item: OfficeFeedbackDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllUserBilling(billing: List<UserBillingDetail>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCountry(country: OfficeCountryTierDetail)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDialogIntro(introDto: DialogIntroDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotifyOffline(notifyDto: OfficeNotifyOfflineDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNewYear(newYearDto: OfficeSuperSaleDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertXmas(superSaleDto: OfficeSuperSaleDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBlack6(superSaleDto: OfficeSuperSaleDto)

    /**
     * The query matches only the row with id 1, so a trial saved under any other id is never
     * returned here.
     */
    @Query("SELECT * FROM OfficeSubTrial WHERE id = 1")
    fun getDayTrialDto(): OfficeSubTrial


    @Query("SELECT * FROM OfficeStoreVersionDto WHERE id = 1")
    fun getVersionDto(): OfficeStoreVersionDto

    /**
     * Unlike the other single-record reads, the key comes from the caller. For example, a row
     * saved by insertXmas with id 3 is read back with getSaleDto(3).
     */
    @Query("SELECT * FROM OfficeSuperSaleDto WHERE id = :id")
    fun getSaleDto(id: Int): OfficeSuperSaleDto

    @Query("SELECT * FROM OfficeOneTimeDto WHERE id = 1")
    fun getOneTimeDto(): OfficeOneTimeDto


    @Query("SELECT * FROM full_ads WHERE id = 1")
    fun getFullDto(): FullAdsDto

    @Query("SELECT * FROM OfficeNotificationDto WHERE id = 1")
    fun getNotifyDto(): OfficeNotificationDto

    /**
     * `group` is quoted because GROUP is an SQL keyword. Only one object is returned, so if
     * several rows share the key, Room maps the first row the query yields.
     */
    @Query("SELECT * FROM banner_ads WHERE `group` = :key")
    fun getBannerDto(key: String): BannerAdsDto

    @Query("SELECT * FROM OpenAdsDetails WHERE `group` = :key")
    fun getOpenDto(key: String): OpenAdsDetails

    /**
     * Only rows whose order_group is 0 are returned. Rows stored with any other order_group value
     * are skipped, even though insertAllBanner stores them.
     */
    @Query("SELECT * FROM banner_ads WHERE order_group = 0")
    fun getAllBanner(): List<BannerAdsDto>

    @Query("SELECT * FROM OpenAdsDetails WHERE order_group = 0")
    fun getAllOpen(): List<OpenAdsDetails>

    @Query("SELECT * FROM RewardedAdsDetails WHERE order_group = 0")
    fun getAllRewarded(): List<RewardedAdsDetails>

    @Query("SELECT * FROM OtherAdsDto WHERE id = 1")
    fun getOtherDto(): OtherAdsDto

    @Query("SELECT * FROM OfficeFeedbackDto WHERE id = 1")
    fun getFeedbackDto(): OfficeFeedbackDto

    /**
     * There is no filter, so this returns every stored billing row.
     */
    @Query("SELECT * FROM UserBillingDetail")
    fun getAllUserBilling(): List<UserBillingDetail>

    /**
     * This filters on id 1 like the other reads but returns a list, and the list is empty when no
     * such row exists.
     */
    @Query("SELECT * FROM OfficeCountryTierDetail WHERE id = 1")
    fun getCountryDetailDto(): List<OfficeCountryTierDetail>

    @Query("SELECT * FROM DialogIntroDto WHERE id = 1")
    fun getDialogIntroDto(): DialogIntroDto

    @Query("SELECT * FROM OfficeNotifyOfflineDto WHERE id = 1")
    fun getNotifyOfflineDto(): OfficeNotifyOfflineDto

    /**
     * This clears every row, whatever its key. Calling it before insertFull or an insertAll method
     * leaves only the newly written rows.
     */
    @Query("DELETE FROM full_ads")
    fun deleteAllFull()

    @Query("DELETE FROM banner_ads")
    fun deleteAllBanner()

    @Query("DELETE FROM OpenAdsDetails")
    fun deleteAllOpen()

    @Query("DELETE FROM RewardedAdsDetails")
    fun deleteAllRewarded()

    @Query("DELETE FROM OtherAdsDto")
    fun deleteAllOther()

    @Query("DELETE FROM UserBillingDetail")
    fun deleteAllUserBilling()

}
