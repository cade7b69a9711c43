/*
 * Room type converter that parses a JSON string with Gson into an OfficeNotificationDetail list,
 * typed through NotifyDetailListType.
 */
package com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.beltelix.ofs_sdk.ofs_common.ofs_sdk_ads.ofs_model.ofs_dto.OfficeNotificationDetail

class NotifyDetailConverter {
    @TypeConverter
    fun stringToListString(value: String): List<OfficeNotificationDetail> {
        return Gson().fromJson(value, NotifyDetailListType().type)
    }
}
