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

import viewx.media.withContext

/**
 * Wraps CommonAdsDao so that every read and write goes through withContext with Dispatchers.IO.
 * Callers must call it from a coroutine.
 */
class CommonAdsDataRepository(
    private val commonFileDao : CommonAdsDao
) {
    suspend fun insertDialogIntro(dto : DialogIntroDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveDialogIntro(dto)
    }
    suspend fun getDialogIntroDto() : DialogIntroDto = withContext(Dispatchers.IO){
        commonFileDao.getDialogIntroDto()
    }


    suspend fun insertCountry(dto : OfficeCountryTierDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveCountry(dto)
    }
    /**
     * Never returns a null list. When the DAO has no country rows, the result wraps an empty list,
     * so callers need no null check.
     */
    suspend fun getCountryTierDto() : OfficeCountryTierDto = withContext(Dispatchers.IO){
        val list = arrayListOf<OfficeCountryTierDetail>()
        val data = commonFileDao.getCountryDetailDto()
        // The DAO rows are copied into a fresh ArrayList, so the returned DTO does not hold the
        // DAO's own list.
        if(data != null) list.addAll(data)
        OfficeCountryTierDto(list)
    }

    suspend fun insertNotyOffline(dto  : OfficeNotifyOfflineDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveNotyOffline(dto)
    }
    suspend fun getNotifyOfflineDto() : OfficeNotifyOfflineDto = withContext(Dispatchers.IO){
        commonFileDao.getNotifyOfflineDto()
    }


    suspend fun insertOneTime(dto  : OfficeOneTimeDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveOneTime(dto)
    }
    suspend fun getOneTimeDto() : OfficeOneTimeDto = withContext(Dispatchers.IO){
        commonFileDao.getOneTimeDto()
    }


    suspend fun insertDayTrial(trial : OfficeSubTrial) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveDayTrial(trial)
    }
    suspend fun getDayTrialDto() : OfficeSubTrial = withContext(Dispatchers.IO){
        commonFileDao.getDayTrialDto()
    }

    suspend fun insertVersion(dto  : OfficeStoreVersionDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveVersion(dto)
    }
    suspend fun getVersionDto() : OfficeStoreVersionDto = withContext(Dispatchers.IO){
        commonFileDao.getVersionDto()
    }


    suspend fun insertFeedback(dto  : OfficeFeedbackDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveFeedback(dto)
    }
    suspend fun getFeedbackDto() : OfficeFeedbackDto = withContext(Dispatchers.IO){
        commonFileDao.getFeedbackDto()
    }


    /**
     * The five sale writers below all take OfficeSuperSaleDto but call separate DAO slots. Pick
     * the method that matches the slot, not just the DTO type.
     */
    suspend fun insertSuperSale(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveSuperSale(dto)
    }
    suspend fun insertXmas(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveXmas(dto)
    }
    suspend fun insertBlack6(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveBlack6(dto)
    }
    suspend fun insertNewYear(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveNewYear(dto)
    }
    suspend fun insertNormalPremium(dto  : OfficeSuperSaleDto) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveNormalPremium(dto)
    }

    /**
     * Returns null when nothing is stored for the given type.
     */
    suspend fun getSaleDto(type : Int) : OfficeSuperSaleDto? = withContext(Dispatchers.IO){
        commonFileDao.getSaleDto(type)
    }



    suspend fun getAllUserBilling() : List<UserBillingDetail>? = withContext(Dispatchers.IO){
        commonFileDao.getAllUserBilling()
    }
    /**
     * The return type follows whatever the DAO's delete call returns.
     */
    suspend fun deleteAllUserBilling() = withContext(Dispatchers.IO){
        commonFileDao.deleteAllUserBilling()
    }
    /**
     * Replaces the whole billing set rather than merging. Old rows are deleted before the insert,
     * and an empty list leaves no rows stored.
     */
    suspend fun insertAllUserBilling(list : List<UserBillingDetail>) : Unit = withContext(Dispatchers.IO){
        deleteAllUserBilling()
        commonFileDao.insertAllUserBilling(list)
    }

    
    suspend fun putEnableHwp(enable : Boolean) : Unit = withContext(Dispatchers.IO){
        commonFileDao.saveEnableHwp(enable)
    }
    suspend fun getEnableHwp() : Boolean = withContext(Dispatchers.IO){
        commonFileDao.loadEnableHwp()
    }


    /**
     * The old row is deleted before insertOther runs, even when dto is null. Only the newest value
     * is kept.
     */
    suspend fun insertOther(dto : OtherAdsDto?) : Unit = withContext(Dispatchers.IO){
        deleteAllOther()
        commonFileDao.insertOther(dto)
    }
    suspend fun getOtherDto() : OtherAdsDto? = withContext(Dispatchers.IO){
        commonFileDao.loadOtherDto()
    }
    suspend fun deleteAllOther() = withContext(Dispatchers.IO){
        commonFileDao.deleteAllOther()
    }

    suspend fun getNotifyDto() : OfficeNotificationDto? = withContext(Dispatchers.IO){
        commonFileDao.loadNotifyDto()
    }


    /**
     * Same replace-by-delete order as insertOther, so there is at most one stored full-ads value
     * after each call.
     */
    suspend fun insertFull(dto : FullAdsDto?) : Unit = withContext(Dispatchers.IO){
        deleteAllFull()
        commonFileDao.insertFull(dto)
    }
    suspend fun getFullDto() : FullAdsDto? = withContext(Dispatchers.IO){
        commonFileDao.loadFullDto()
    }
    suspend fun deleteAllFull() = withContext(Dispatchers.IO){
        commonFileDao.deleteAllFull()
    }

    suspend fun getAllOpen() : List<OpenAdsDetails>? = withContext(Dispatchers.IO){
        commonFileDao.getAllOpen()
    }
    suspend fun deleteAllOpen() = withContext(Dispatchers.IO){
        commonFileDao.deleteAllOpen()
    }
    /**
     * The open-ads list is replaced wholesale. Entries missing from the list are gone after the
     * call.
     */
    suspend fun insertAllOpen(list : List<OpenAdsDetails>) : Unit = withContext(Dispatchers.IO){
        deleteAllOpen()
        commonFileDao.insertAllOpen(list)
    }

    suspend fun getAllRewarded() : List<RewardedAdsDetails>? = withContext(Dispatchers.IO){
        commonFileDao.getAllRewarded()
    }
    suspend fun deleteAllRewarded() = withContext(Dispatchers.IO){
        commonFileDao.deleteAllRewarded()
    }
    /**
     * The rewarded list is replaced wholesale, using the same delete-then-insert order as the
     * other list writers.
     */
    suspend fun insertAllRewarded(list : List<RewardedAdsDetails>) : Unit = withContext(Dispatchers.IO){
        deleteAllRewarded()
        commonFileDao.insertAllRewarded(list)
    }

    suspend fun getBannerDto(id : String) : BannerAdsDto? = withContext(Dispatchers.IO){
        commonFileDao.loadBannerDto(id)
    }
    suspend fun getAllBanner() : List<BannerAdsDto>? = withContext(Dispatchers.IO){
        commonFileDao.getAllBanner()
    }
    suspend fun deleteAllBanner() = withContext(Dispatchers.IO){
        commonFileDao.deleteAllBanner()
    }
    /**
     * The banner list is replaced wholesale. getBannerDto(id) returns null for any id not in the
     * last list written.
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
