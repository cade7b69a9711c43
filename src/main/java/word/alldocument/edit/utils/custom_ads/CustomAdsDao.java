/*
 * Room data access interface that pairs an insert with a read for each settings table:
 * notifications, sale events, store version, feedback, trial, intro dialog, offline notifications,
 * custom config, kept users and country details. Every insert uses strategy 1, and every read
 * except the country query returns a single entity.
 */
package word.alldocument.edit.utils.custom_ads;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CustomAdsDao {

    /**
     * A getter with no WHERE that returns one entity maps the first row read, or null when the
     * table is empty.
     */
    @Query("SELECT * FROM notification")
    OfficeNotificationDto getNotifyDto();

    /**
     * Strategy 1 is REPLACE, so inserting a row whose primary key already exists deletes the old
     * row and writes the new one.
     */
    @Insert(onConflict = 1)
    void insertNotify(OfficeNotificationDto notification);

    /**
     * The only filtered query, which returns null when no sale row has the given type.
     */
    @Query("SELECT * FROM sale_event_dto WHERE type = :type")
    OfficeSuperSaleDto getSaleDto(int type);

    /**
     * This insert and the four below it all take OfficeSuperSaleDto and so write to the same
     * table. They differ only in name.
     */
    @Insert(onConflict = 1)
    void insertSuperSale(OfficeSuperSaleDto salePromotionDto);

    @Insert(onConflict = 1)
    void insertXmas(OfficeSuperSaleDto salePromotionDto);

    @Insert(onConflict = 1)
    void insertBlack6(OfficeSuperSaleDto salePromotionDto);

    @Insert(onConflict = 1)
    void insertNormalPremium(OfficeSuperSaleDto salePromotionDto);

    @Insert(onConflict = 1)
    void insertNewYear(OfficeSuperSaleDto salePromotionDto);

    @Query("SELECT * FROM store_version")
    OfficeStoreVersionDto getVersionDto();

    @Insert(onConflict = 1)
    void insertVersion(OfficeStoreVersionDto storeVersionDto);

    @Insert(onConflict = 1)
    void insertFeedback(OfficeFeedbackDto feedbackDto);

    @Query("SELECT * FROM feedback")
    OfficeFeedbackDto getFeedbackDto();

    @Insert(onConflict = 1)
    void insertDayTrial(OfficeSubTrial dayTrialDto);

    @Query("SELECT * FROM sub_trial")
    OfficeSubTrial getDayTrialDto();

    @Insert(onConflict = 1)
    void insertDialogIntro(DialogIntroDto dialogIntroDto);

    @Query("SELECT * FROM dialog_intro_dto")
    DialogIntroDto getDialogIntroDto();

    @Insert(onConflict = 1)
    void insertNotifyOffline(OfficeNotifyOfflineDto notifyOfflineDto);

    @Query("SELECT * FROM notify_offline_dto")
    OfficeNotifyOfflineDto getNotifyOfflineDto();

    @Insert(onConflict = 1)
    void insertCustomConfig(OfficeCustomConfig customConfig);

    @Query("SELECT * FROM office_custom_config")
    OfficeCustomConfig getCustomConfig();

    @Insert(onConflict = 1)
    void insertKeepUser(OfficeKeepUserDto keepUserDto);

    @Query("SELECT * FROM keep_user")
    OfficeKeepUserDto getKeepUserDto();

    /**
     * Because of REPLACE, a country row with an existing key overwrites the old one instead of
     * adding a duplicate.
     */
    @Insert(onConflict = 1)
    void insertCountry(OfficeCountryTierDetail countryDetailDto);

    /**
     * Returns every country row, or an empty list when there are none.
     */
    @Query("SELECT * FROM country_detail")
    List<OfficeCountryTierDetail> getCountryDetailDto();
}
