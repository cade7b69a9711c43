/*
 * Reads and writes the on-device copies of the remote config, one table per DTO, as blocking calls
 * on the calling thread. Each read acquires a pooled statement, checks it is not inside a
 * suspending transaction, opens a cursor and maps columns found by name into the DTO. It then
 * closes the cursor and releases the statement in finally. Each write wraps one call to its
 * table's insertion adapter in a transaction that commits only when the insert returns. Keys come
 * from the table definitions in CustomConfigDatabase_Impl, so replacing happens per key, not per
 * table.
 */
package com.fendatec.wordoffice.db

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fendatec.wordoffice.custom_ads.DialogIntroDto
import com.fendatec.wordoffice.custom_ads.OfficeFeedbackDto
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDetail
import com.fendatec.wordoffice.custom_ads.OfficeNotificationDto
import com.fendatec.wordoffice.custom_ads.OfficeTemplateDto

/**
 * Room's implementation of CustomConfigDao over CustomConfigDatabase. Each table has its own
 * insertion adapter (CustomConfigInsertionAdapter, by insertFunc).
 */
@Suppress("UNCHECKED_CAST")
class CustomConfigDao_Impl(private val __db: RoomDatabase) : CustomConfigDao {
    /**
     * The four adapters differ only in the integer they are built with. Each one is used by the
     * single insert method named after its DTO.
     */
    private val __insertionAdapterOfOfficeNotificationDto = CustomConfigInsertionAdapter(__db, 0)
    private val __insertionAdapterOfOfficeFeedbackDto = CustomConfigInsertionAdapter(__db, 1)
    private val __insertionAdapterOfOfficeTemplateDto = CustomConfigInsertionAdapter(__db, 2)
    private val __insertionAdapterOfDialogIntroDto = CustomConfigInsertionAdapter(__db, 3)

    override fun getDialogIntroDto(): DialogIntroDto? {
        val sql =
            "SELECT * FROM dialog_intro_dto"
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        // This is Room's check that a blocking call is not made inside a suspending
        // withTransaction block.
        __db.assertNotSuspendingTransaction()
        // false skips copying the cursor into memory, and null means no cancellation signal. The
        // cursor therefore reads the table directly until it is closed.
        val _cursor = query(__db, _statement, false, null)
        try {
            // Columns are found by name, so their order in the table does not matter. A missing
            // column throws IllegalArgumentException before any row is read.
            val _cursorIndexOfShowCloud = getColumnIndexOrThrow(_cursor, "showCloud")
            val _cursorIndexOfShowFileToPdf = getColumnIndexOrThrow(_cursor,
                "showFileToPDF")
            val _cursorIndexOfShowFtp = getColumnIndexOrThrow(_cursor, "showFtp")
            val _cursorIndexOfShowImageToPdf = getColumnIndexOrThrow(_cursor,
                "showImageToPDF")
            val _cursorIndexOfShowMergePdf = getColumnIndexOrThrow(_cursor, "showMergePDF")
            val _cursorIndexOfShowRate = getColumnIndexOrThrow(_cursor, "showRate")
            // Only the row the cursor gives first is read, and an empty table yields null. The
            // table is keyed on showCloud, so it can hold two rows, one per flag value. This query
            // does not fix which of the two comes first.
            val _result: DialogIntroDto?
            if (_cursor.moveToFirst()) {
                val _tmpShowCloud: Boolean
                val _tmp: Int
                // Flags are stored as integers and any non-zero value reads as true, so a stored 2
                // gives true.
                _tmp = _cursor.getInt(_cursorIndexOfShowCloud)
                _tmpShowCloud = _tmp != 0
                val _tmpShowFileToPdf: Boolean
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfShowFileToPdf)
                _tmpShowFileToPdf = _tmp_1 != 0
                val _tmpShowFtp: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfShowFtp)
                _tmpShowFtp = _tmp_2 != 0
                val _tmpShowImageToPdf: Boolean
                val _tmp_3: Int
                _tmp_3 = _cursor.getInt(_cursorIndexOfShowImageToPdf)
                _tmpShowImageToPdf = _tmp_3 != 0
                val _tmpShowMergePdf: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfShowMergePdf)
                _tmpShowMergePdf = _tmp_4 != 0
                val _tmpShowRate: Int
                // showRate stays an Int, unlike the five flags above.
                _tmpShowRate = _cursor.getInt(_cursorIndexOfShowRate)
                _result = DialogIntroDto(_tmpShowCloud,_tmpShowFileToPdf,_tmpShowFtp,_tmpShowImageToPdf,_tmpShowMergePdf,_tmpShowRate)
            } else {
                _result = null
            }
            return _result
        } finally {
            // This runs whether the mapping succeeded or threw, and returns the statement to
            // Room's pool for reuse.
            _cursor.close()
            _statement.release()
        }
    }

    override fun getNotifyDto(): OfficeNotificationDto? {
        val sql =
            "SELECT * FROM notification"
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfRepeat = getColumnIndexOrThrow(_cursor, "repeat")
            val _cursorIndexOfDelay = getColumnIndexOrThrow(_cursor, "delay")
            val _cursorIndexOfEnable = getColumnIndexOrThrow(_cursor, "enable")
            val _cursorIndexOfNotifyContent = getColumnIndexOrThrow(_cursor,
                "notifyContent")
            // The table is keyed on repeat, so rows with different repeat values coexist. For
            // example, after inserting repeat 1 and then repeat 2, both rows remain and only the
            // one returned first reaches the caller.
            val _result: OfficeNotificationDto?
            if (_cursor.moveToFirst()) {
                val _tmpRepeat: Long
                _tmpRepeat = _cursor.getLong(_cursorIndexOfRepeat)
                val _tmpDelay: Long
                _tmpDelay = _cursor.getLong(_cursorIndexOfDelay)
                val _tmpEnable: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfEnable)
                _tmpEnable = _tmp != 0
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfNotifyContent)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfNotifyContent)
                }
                // The column is created NOT NULL, so stored rows never take the null branch above
                // and the !! does not throw.
                val _value: String = _tmp_1!!
                // stored as JSON; unparsable content yields an empty list
                val _tmpNotifyContent: ArrayList<OfficeNotificationDetail> = try {
                    // The anonymous TypeToken subclass keeps the generic element type. Gson needs
                    // it to build OfficeNotificationDetail items rather than maps.
                    val _parsed: Any = Gson().fromJson(_value, object : TypeToken<ArrayList<OfficeNotificationDetail>>() {}.type)
                    _parsed as ArrayList<OfficeNotificationDetail>
                } catch (e: Exception) {
                    // This also catches the NullPointerException Kotlin raises when Gson returns
                    // null into the non-null _parsed, so that case gives an empty list too.
                    ArrayList<OfficeNotificationDetail>()
                }
                _result = OfficeNotificationDto(_tmpRepeat,_tmpDelay,_tmpEnable,_tmpNotifyContent)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun getRateFeedBack(): OfficeFeedbackDto? {
        val sql =
            "SELECT * FROM rate_feedback"
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfDateRange = getColumnIndexOrThrow(_cursor, "dateRange")
            val _cursorIndexOfRandomRange = getColumnIndexOrThrow(_cursor, "randomRange")
            // The table is keyed on dateRange. When several dateRange values are stored, only the
            // row returned first is used, and an empty table gives null.
            val _result: OfficeFeedbackDto?
            if (_cursor.moveToFirst()) {
                val _tmpDateRange: Long
                _tmpDateRange = _cursor.getLong(_cursorIndexOfDateRange)
                val _tmpRandomRange: Long
                _tmpRandomRange = _cursor.getLong(_cursorIndexOfRandomRange)
                _result = OfficeFeedbackDto(_tmpDateRange,_tmpRandomRange)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun getTemplateConfig(): List<OfficeTemplateDto> {
        val sql =
            "SELECT * FROM document_template"
        val _statement = RoomSQLiteQuery.acquire(sql, 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfDocumentType = getColumnIndexOrThrow(_cursor, "documentType")
            val _cursorIndexOfPreview = getColumnIndexOrThrow(_cursor, "preview")
            val _cursorIndexOfDownload = getColumnIndexOrThrow(_cursor, "download")
            // The list is sized from the row count up front. moveToNext starts before the first
            // row, so every row is visited, and an empty table gives an empty list rather than
            // null.
            val _result: ArrayList<OfficeTemplateDto> = ArrayList<OfficeTemplateDto>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: OfficeTemplateDto
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpDocumentType: String?
                if (_cursor.isNull(_cursorIndexOfDocumentType)) {
                    _tmpDocumentType = null
                } else {
                    _tmpDocumentType = _cursor.getString(_cursorIndexOfDocumentType)
                }
                val _tmpPreview: String?
                if (_cursor.isNull(_cursorIndexOfPreview)) {
                    _tmpPreview = null
                } else {
                    _tmpPreview = _cursor.getString(_cursorIndexOfPreview)
                }
                val _tmpDownload: String?
                if (_cursor.isNull(_cursorIndexOfDownload)) {
                    _tmpDownload = null
                } else {
                    _tmpDownload = _cursor.getString(_cursorIndexOfDownload)
                }
                // All four columns are NOT NULL in the table definition, so the !! checks pass for
                // stored rows.
                _item = OfficeTemplateDto(_tmpName!!,_tmpDocumentType!!,_tmpPreview!!,_tmpDownload!!)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun insertDialogIntro(dialogIntroDto: DialogIntroDto) {
        __db.assertNotSuspendingTransaction()
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction()
        try {
            // With REPLACE on showCloud, a DTO whose showCloud matches a stored row overwrites it.
            // The other flag value adds a second row instead.
            __insertionAdapterOfDialogIntroDto.insert(dialogIntroDto)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertNotify(data: OfficeNotificationDto) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfOfficeNotificationDto.insert(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertRateFeedBack(officeFeedbackDto: OfficeFeedbackDto) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertionAdapterOfOfficeFeedbackDto.insert(officeFeedbackDto)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    override fun insertTemplateConfig(data: List<OfficeTemplateDto>) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            // The whole list goes in one transaction, so a failure on any item leaves none of them
            // written. A template with a stored name replaces the old row, and names missing from
            // the new list stay in the table.
            __insertionAdapterOfOfficeTemplateDto.insert(data)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }
}
