/*
 * Reads and writes stored configuration records (templates, intro dialog, notification and rating
 * feedback) through CustomConfigDao, one DAO call per method. Every method except
 * getTemplateConfig runs its DAO call on Dispatchers.IO. getTemplateConfig instead runs on the
 * caller's thread and filters in memory.
 */
package com.fendatec.wordoffice.repository

import android.content.Context
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.custom_ads.OfficeFeedbackDto
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDto
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto
import com.fendatec.wordoffice.db.CustomConfigDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomConfigRepository(val customAdsDao: CustomConfigDao) {

    companion object {
        @Volatile
        private var instance: CustomConfigRepository? = null
    }

    /**
     * A null type returns every template. Otherwise only templates whose documentType equals type
     * exactly are kept, in DAO order. A type that matches nothing gives an empty list.
     */
    fun getTemplateConfig(context: Context, type: String?): ArrayList<OfficeTemplateDto> {
        return arrayListOf<OfficeTemplateDto>().apply {
            val temp = arrayListOf<OfficeTemplateDto>()
            for (item in customAdsDao.getTemplateConfig()) {
                if (type == null) {
                    temp.add(item)
                    continue
                }
                item.takeIf { it.documentType == type }?.also {
                    temp.add(it)
                }
            }
            addAll(temp)
        }
    }

    /**
     * Returns whatever the DAO returns, after moving to the IO dispatcher so a caller on the main
     * thread is not blocked by the query.
     */
    suspend fun getDialogIntroDto() = withContext(Dispatchers.IO) {
        customAdsDao.getDialogIntroDto()
    }

    suspend fun getNotifyDto() = withContext(Dispatchers.IO) {
        customAdsDao.getNotifyDto()
    }

    suspend fun getRateFeedback() = withContext(Dispatchers.IO) {
        customAdsDao.getRateFeedBack()
    }

    /**
     * The insert is wrapped in withContext, so this suspends until the DAO call on the IO
     * dispatcher has finished.
     */
    suspend fun insertDialogIntro(dto: DialogIntroDto) {
        withContext(Dispatchers.IO) {
            customAdsDao.insertDialogIntro(dto)
        }
    }

    suspend fun insertNotify(dto: OfficeNotificationDto) {
        withContext(Dispatchers.IO) {
            customAdsDao.insertNotify(dto)
        }
    }

    suspend fun insertRateFeedback(dto: OfficeFeedbackDto) {
        withContext(Dispatchers.IO) {
            customAdsDao.insertRateFeedBack(dto)
        }
    }

    suspend fun insertTemplateConfig(list: List<OfficeTemplateDto>) {
        withContext(Dispatchers.IO) {
            customAdsDao.insertTemplateConfig(list)
        }
    }
}
