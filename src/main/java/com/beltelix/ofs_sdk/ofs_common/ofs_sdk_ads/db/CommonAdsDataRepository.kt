/*
 * Wraps a CommonAdsDao so that every read and write of stored ad, sale, billing and setting data
 * runs on Dispatchers.IO behind a suspending call. Most methods hand the repository or the dto to
 * helper functions, while the country, billing, other, full, open, rewarded and banner paths call
 * the DAO directly. Each replace-style insert first awaits the matching deleteAll method and only
 * then writes the new data. A volatile companion field can hold one shared instance.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.BannerAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.DialogIntroDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.FullAdsDto
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDetail
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeCountryTierDto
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

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.withContext

/**
 * All methods suspend the caller until the IO work finishes, so they can be called from a
 * main-thread coroutine without blocking it.
 */
class CommonAdsDataRepository(
    internal val commonFileDao : CommonAdsDao
) {
    /**
     * The helper receives the repository itself as an argument, which gives it access to
     * commonFileDao.
     */
    suspend fun insertDialogIntro(dto : DialogIntroDto) : Unit = withContext(Dispatchers.IO){
        insertDialogIntro(this@CommonAdsDataRepository, dto)
    }
    suspend fun getDialogIntroDto() : DialogIntroDto = withContext(Dispatchers.IO){
        getDialogIntroDtoBlock()
    }


    suspend fun insertCountry(dto : OfficeCountryTierDto) : Unit = withContext(Dispatchers.IO){
        insertCountry(dto, this@CommonAdsDataRepository)
    }
    /**
     * Never returns null: the DAO's nullable result is copied into a fresh ArrayList and wrapped
     * in a new OfficeCountryTierDto.
     */
    suspend fun getCountryTierDto() : OfficeCountryTierDto = withContext(Dispatchers.IO){
        val list = arrayListOf<OfficeCountryTierDetail>()
        val data = commonFileDao.getCountryDetailDto()
        // A null from the DAO leaves the list empty, so callers get OfficeCountryTierDto with zero
        // details instead of null.
        if(data != null) list.addAll(data)
        OfficeCountryTierDto(list)
    }

    suspend fun insertNotyOffline(dto  : OfficeNotifyOfflineDto) : Unit = withContext(Dispatchers.IO){
        insertNotyOffline(this@CommonAdsDataRepository, dto)
    }
    suspend fun getNotifyOfflineDto() : OfficeNotifyOfflineDto = withContext(Dispatchers.IO){
        getNotifyOfflineDtoBlock()
    }


    suspend fun insertOneTime(dto  : OfficeOneTimeDto) : Unit = withContext(Dispatchers.IO){
        insertOneTime(this@CommonAdsDataRepository, dto)
    }
    suspend fun getOneTimeDto() : OfficeOneTimeDto = withContext(Dispatchers.IO){
        getOneTimeDtoBlock()
    }


    suspend fun insertDayTrial(trial : OfficeSubTrial) : Unit = withContext(Dispatchers.IO){
        insertDayTrial(this@CommonAdsDataRepository, trial)
    }
    suspend fun getDayTrialDto() : OfficeSubTrial = withContext(Dispatchers.IO){
        getDayTrialDtoAction()
    }

    suspend fun insertVersion(dto  : OfficeStoreVersionDto) : Unit = withContext(Dispatchers.IO){
        insertVersion(this@CommonAdsDataRepository, dto)
    }
    suspend fun getVersionDto() : OfficeStoreVersionDto = withContext(Dispatchers.IO){
        getVersionDtoBlock()
    }


    suspend fun insertFeedback(dto  : OfficeFeedbackDto) : Unit = withContext(Dispatchers.IO){
        insertFeedback(this@CommonAdsDataRepository, dto)
    }
    suspend fun getFeedbackDto() : OfficeFeedbackDto = withContext(Dispatchers.IO){
        getFeedbackDtoBlock()
    }


    suspend fun insertSuperSale(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        insertSuperSale(dto, this@CommonAdsDataRepository)
    }
    /**
     * Unlike the neighbouring sale inserts, this one builds an XmasInsertion object and calls
     * insert on it, still inside the IO context.
     */
    suspend fun insertXmas(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        XmasInsertion(dto, this@CommonAdsDataRepository).insert()
    }
    suspend fun insertBlack6(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        insertBlack6Block(dto)
    }
    suspend fun insertNewYear(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        insertNewYear(dto, this@CommonAdsDataRepository)
    }
    suspend fun insertNormalPremium(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        insertNormalPremium(dto, this@CommonAdsDataRepository)
    }

    /**
     * Nullable result, so callers must handle a type with nothing stored.
     */
    suspend fun getSaleDto(type : Int) : OfficeSuperSaleDto? = withContext(Dispatchers.IO){
        getSaleDtoBlock(type)
    }



    suspend fun getAllUserBilling() : List<UserBillingDetail>? = withContext(Dispatchers.IO){
        getAllUserBillingAction()
    }
    suspend fun deleteAllUserBilling() = withContext(Dispatchers.IO){
        deleteAllUserBillingAction()
    }
    /**
     * Replaces the stored billing rows. An empty list still runs the delete, so it acts as a
     * clear.
     */
    suspend fun insertAllUserBilling(list : List<UserBillingDetail>) : Unit = withContext(Dispatchers.IO){
        // The delete is awaited before the insert, so the new rows are written after the old ones
        // are removed. The nested withContext on the same dispatcher does not switch threads
        // again.
        deleteAllUserBilling()
        commonFileDao.insertAllUserBilling(list)
    }

    
    /**
     * Writing goes through a HwpPreferenceWriter built with the flag, while reading uses
     * getEnableHwpBlock.
     */
    suspend fun putEnableHwp(enable : Boolean) : Unit = withContext(Dispatchers.IO){
        HwpPreferenceWriter(enable).write()
    }
    suspend fun getEnableHwp() : Boolean = withContext(Dispatchers.IO){
        getEnableHwpBlock()
    }


    /**
     * A null dto clears the stored value without writing anything, so a later getOtherDto may see
     * nothing stored.
     */
    suspend fun insertOther(dto : OtherAdsDto?) : Unit = withContext(Dispatchers.IO){
        deleteAllOther()
        if (dto != null) commonFileDao.insertOther(dto)
    }
    suspend fun getOtherDto() : OtherAdsDto? = withContext(Dispatchers.IO){
        getOtherDtoBlock()
    }
    suspend fun deleteAllOther() = withContext(Dispatchers.IO){
        deleteAllOtherAction()
    }

    suspend fun getNotifyDto() : OfficeNotificationDto? = withContext(Dispatchers.IO){
        getNotifyDtoBlock()
    }


    /**
     * Follows the same pattern as insertOther: delete first, then insert only a non-null dto.
     */
    suspend fun insertFull(dto : FullAdsDto?) : Unit = withContext(Dispatchers.IO){
        deleteAllFull()
        if (dto != null) commonFileDao.insertFull(dto)
    }
    suspend fun getFullDto() : FullAdsDto? = withContext(Dispatchers.IO){
        getFullDtoBlock()
    }
    suspend fun deleteAllFull() = withContext(Dispatchers.IO){
        deleteAllFullAction()
    }

    suspend fun getAllOpen() : List<OpenAdsDetails>? = withContext(Dispatchers.IO){
        getAllOpenAction()
    }
    suspend fun deleteAllOpen() = withContext(Dispatchers.IO){
        deleteAllOpenAction()
    }
    /**
     * Open ad details are replaced as a whole list. Calling deleteAllOpen first keeps older
     * entries from remaining next to the new list.
     */
    suspend fun insertAllOpen(list : List<OpenAdsDetails>) : Unit = withContext(Dispatchers.IO){
        deleteAllOpen()
        commonFileDao.insertAllOpen(list)
    }

    suspend fun getAllRewarded() : List<RewardedAdsDetails>? = withContext(Dispatchers.IO){
        getAllRewardedAction()
    }
    suspend fun deleteAllRewarded() = withContext(Dispatchers.IO){
        deleteAllRewardedAction()
    }
    /**
     * Rewarded details use the same delete-then-insert order as the open and billing lists.
     */
    suspend fun insertAllRewarded(list : List<RewardedAdsDetails>) : Unit = withContext(Dispatchers.IO){
        deleteAllRewarded()
        commonFileDao.insertAllRewarded(list)
    }

    suspend fun getBannerDto(id : String) : BannerAdsDto? = withContext(Dispatchers.IO){
        getBannerDtoAction(id)
    }
    suspend fun getAllBanner() : List<BannerAdsDto>? = withContext(Dispatchers.IO){
        getAllBannerAction()
    }
    suspend fun deleteAllBanner() = withContext(Dispatchers.IO){
        deleteAllBannerAction()
    }
    /**
     * Banners are replaced as a whole list, while single banners are read by id through
     * getBannerDto.
     */
    suspend fun insertAllBanner(list : List<BannerAdsDto>) : Unit = withContext(Dispatchers.IO){
        deleteAllBanner()
        commonFileDao.insertAllBanner(list)
    }

    companion object{
        @JvmField
        @Volatile
        var instance : CommonAdsDataRepository? = null
    }
}
