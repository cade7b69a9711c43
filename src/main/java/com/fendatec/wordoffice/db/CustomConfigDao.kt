package com.fendatec.wordoffice.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.custom_ads.OfficeFeedbackDto
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDto
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto

/**
 * The remote-config tables kept on the device: templates, the daily notification, the intro
 * dialog and the rate feedback. Inserts replace a row with the same key.
 */
@Dao
interface CustomConfigDao {
    @Query("SELECT * FROM dialog_intro_dto")
    fun getDialogIntroDto(): DialogIntroDto?

    @Query("SELECT * FROM notification")
    fun getNotifyDto(): OfficeNotificationDto?

    @Query("SELECT * FROM rate_feedback")
    fun getRateFeedBack(): OfficeFeedbackDto?

    @Query("SELECT * FROM document_template")
    fun getTemplateConfig(): List<OfficeTemplateDto>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDialogIntro(dialogIntroDto: DialogIntroDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNotify(data: OfficeNotificationDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRateFeedBack(officeFeedbackDto: OfficeFeedbackDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemplateConfig(data: List<OfficeTemplateDto>)
}
