/*
 * Serves as a Room insertion adapter for four tables, chosen by insertFunc: 0 for notification, 1
 * for rate_feedback, 2 for document_template, and any other value for dialog_intro_dto.
 * createQuery supplies the INSERT OR REPLACE statement, so a row with an existing key is replaced.
 * bind casts each value to the DTO that matches the same insertFunc and fills the placeholders in
 * column order. A value of the wrong type fails with ClassCastException.
 */
package com.fendatec.wordoffice.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.custom_ads.OfficeFeedbackDto
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDetail
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDto
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto

/**
 * One instance handles one table for its whole life, because insertFunc is fixed at construction
 * and both methods branch on it.
 */
class CustomConfigInsertionAdapter(
    database: RoomDatabase,
    private val insertFunc: Int
) : EntityInsertionAdapter<Any>(database) {
    /**
     * Any insertFunc outside 0 to 2, such as 5 or -1, falls to the dialog_intro_dto statement.
     */
    public override fun createQuery(): String = when (insertFunc) {
        0 -> "INSERT OR REPLACE INTO `notification` (`repeat`,`delay`,`enable`,`notifyContent`) VALUES (?,?,?,?)"
        1 -> "INSERT OR REPLACE INTO `rate_feedback` (`dateRange`,`randomRange`) VALUES (?,?)"
        2 -> "INSERT OR REPLACE INTO `document_template` (`name`,`documentType`,`preview`,`download`) VALUES (?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `dialog_intro_dto` (`showCloud`,`showFileToPDF`,`showFtp`,`showImageToPDF`,`showMergePDF`,`showRate`) VALUES (?,?,?,?,?,?)"
    }

    /**
     * The branches here must match createQuery case by case, and each bind order must follow that
     * query's column list.
     */
    public override fun bind(statement: SupportSQLiteStatement?, value: Any) {
        // SQLite parameter indexes start at 1, so stmtBinds[0] is the first placeholder.
        val stmtBinds: Array<Int> = arrayOf(1,2,3,4,5,6)
        when (insertFunc) {
            0 -> {
                val notificationDto = value as OfficeNotificationDto
                // statement is asserted non-null, so a null statement throws before anything is
                // bound.
                with(statement!!) {
                    bindLong(stmtBinds[0], notificationDto.repeat.toLong())
                    bindLong(stmtBinds[1], notificationDto.delay)
                    // Booleans are stored as 1 or 0 because SQLite has no boolean column type.
                    bindLong(stmtBinds[2], if (notificationDto.enable) 1 else 0)
                    // The detail list is stored as one JSON string. If serialization throws, "" is
                    // stored instead and the insert goes on.
                    val _tmpToString: String = notificationDto.notifyContent.let {
                        try {
                            Gson().toJson(it, object : TypeToken<ArrayList<OfficeNotificationDetail>>() {}.type)
                        } catch (e: Exception) { "" }
                    }
                    bindString(stmtBinds[3], _tmpToString)
                }
            }
            1 -> {
                val feedback = value as OfficeFeedbackDto
                with(statement!!) {
                    bindLong(stmtBinds[0], feedback.dateRange)
                    bindLong(stmtBinds[1], feedback.randomRange)
                }
            }
            2 -> {
                val templateDto = value as OfficeTemplateDto
                with(statement!!) {
                    // Binds name, documentType, preview and download to placeholders 1 to 4,
                    // following the column order of the document_template query.
                    if(templateDto.name == null) bindNull(stmtBinds[0]) else bindString(stmtBinds[0], templateDto.name)
                    if(templateDto.documentType == null) bindNull(stmtBinds[1]) else bindString(stmtBinds[1], templateDto.documentType)
                    if(templateDto.preview == null) bindNull(stmtBinds[2]) else bindString(stmtBinds[2], templateDto.preview)
                    if(templateDto.download == null) bindNull(stmtBinds[3]) else bindString(stmtBinds[3], templateDto.download)
                }
            }
            else -> {
                // Five flags become 1 or 0. showRate is numeric and is widened to Long as it is.
                val dialogIntroDto = value as DialogIntroDto
                with(statement!!) {
                    bindLong(stmtBinds[0], if (dialogIntroDto.showCloud) 1 else 0)
                    bindLong(stmtBinds[1], if (dialogIntroDto.showFileToPDF) 1 else 0)
                    bindLong(stmtBinds[2], if (dialogIntroDto.showFtp) 1 else 0)
                    bindLong(stmtBinds[3], if (dialogIntroDto.showImageToPDF) 1 else 0)
                    bindLong(stmtBinds[4], if (dialogIntroDto.showMergePDF) 1 else 0)
                    // Only this branch uses index 6; the other queries have fewer placeholders.
                    bindLong(stmtBinds[5], dialogIntroDto.showRate.toLong())
                }
            }
        }
    }
}
