/*
 * Gives coroutine code one shared repository for reading and writing locally stored configuration
 * records without running the database work on the caller's thread. The single instance is built
 * lazily from the database's DAO and then reused. Each suspend method passes one record type to or
 * from the DAO. The country tier methods are the exception: they split a tier object into detail
 * rows on write and regroup the rows on read.
 */
package word.alldocument.edit.utils.custom_ads

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state besides the DAO. Each method wraps its DAO call in withContext(Dispatchers.IO),
 * which suspends the caller until the call finishes and then returns its value.
 */
class CustomAdsRepository(private val customAdsDao: CustomAdsDao) {
    companion object {
        /**
         * Volatile makes an instance written by one thread visible to another thread's unlocked
         * read in getInstance.
         */
        @Volatile
        private var instance: CustomAdsRepository? = null

        fun getInstance(context: Context): CustomAdsRepository {
            // The first null check skips the lock once an instance exists. The second check,
            // inside synchronized, stops two threads that both saw null from each building a
            // repository.
            return instance ?: synchronized(this) {
                if (instance == null) {
                    val database = CustomAdsDatabase.getInstance(context)
                    instance = CustomAdsRepository(database.customAdsDao())
                }
                // Not null here, because either this thread set it just above or another thread
                // set it before the lock was taken.
                instance!!
            }
        }
    }

    suspend fun insertCustomConfig(config:OfficeCustomConfig){
        withContext(Dispatchers.IO){
            customAdsDao.insertCustomConfig(config)
        }
    }

    suspend fun getCustomConfig(): OfficeCustomConfig{
        return withContext(Dispatchers.IO){
            customAdsDao.getCustomConfig()
        }
    }

    suspend fun insertKeepUser(config:OfficeKeepUserDto){
        withContext(Dispatchers.IO){
            customAdsDao.insertKeepUser(config)
        }
    }

    suspend fun getKeepUserDto(): OfficeKeepUserDto{
        return withContext(Dispatchers.IO){
            customAdsDao.getKeepUserDto()
        }
    }

    suspend fun insertDialogIntro(config:DialogIntroDto){
        withContext(Dispatchers.IO){
            customAdsDao.insertDialogIntro(config)
        }
    }

    suspend fun getDialogIntroDto(): DialogIntroDto{
        return withContext(Dispatchers.IO){
            customAdsDao.getDialogIntroDto()
        }
    }

    suspend fun insertCountry(config:OfficeCountryTierDto){
        withContext(Dispatchers.IO){
            // Each detail row is stored with its own insert call, so an empty countryDetail list
            // writes nothing.
            for (item in config.countryDetail){
                customAdsDao.insertCountry(item)
            }
        }
    }

    suspend fun getCountryTierDto(): OfficeCountryTierDto{
        return withContext(Dispatchers.IO){
            val data = customAdsDao.getCountryDetailDto()
            val list = arrayListOf<OfficeCountryTierDetail>()
            // A null DAO result becomes an empty list, so the method still returns a tier object.
            if (data != null) {
                list.addAll(data)
            }
            OfficeCountryTierDto(list)
        }
    }

    suspend fun insertFeedback(config:OfficeFeedbackDto){
        withContext(Dispatchers.IO){
            customAdsDao.insertFeedback(config)
        }
    }

    suspend fun getFeedbackDto(): OfficeFeedbackDto{
        return withContext(Dispatchers.IO){
            customAdsDao.getFeedbackDto()
        }
    }

    suspend fun insertNotify(config:OfficeNotificationDto){
        withContext(Dispatchers.IO){
            customAdsDao.insertNotify(config)
        }
    }

    suspend fun getNotifyDto(): OfficeNotificationDto {
        return withContext(Dispatchers.IO){
            customAdsDao.getNotifyDto()
        }
    }

    suspend fun insertNotyOffline(config:OfficeNotifyOfflineDto){
        withContext(Dispatchers.IO){
            customAdsDao.insertNotifyOffline(config)
        }
    }

    suspend fun getNotifyOfflineDto(): OfficeNotifyOfflineDto {
        return withContext(Dispatchers.IO){
            customAdsDao.getNotifyOfflineDto()
        }
    }

    suspend fun insertDayTrial(config:OfficeSubTrial){
        withContext(Dispatchers.IO){
            customAdsDao.insertDayTrial(config)
        }
    }

    suspend fun getDayTrialDto(): OfficeSubTrial {
        return withContext(Dispatchers.IO){
            customAdsDao.getDayTrialDto()
        }
    }

    /**
     * This class only reads the store version record and offers no insert for it.
     */
    suspend fun getVersionDto(): OfficeStoreVersionDto {
        return withContext(Dispatchers.IO){
            customAdsDao.getVersionDto()
        }
    }
}
