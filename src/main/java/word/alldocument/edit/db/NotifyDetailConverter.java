package word.alldocument.edit.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.ArrayList;

import word.alldocument.edit.custom_ads.OfficeNotificationDetail;

/** Room's converter of a notification's details: the list is stored as one JSON column. */
public final class NotifyDetailConverter {
    @TypeConverter
    public final String fromList(ArrayList<OfficeNotificationDetail> list) {
        return new Gson().toJson(list, new NotifyDetailConverter$fromList$type$1().getType());
    }

    @TypeConverter
    public final ArrayList<OfficeNotificationDetail> toList(String json) {
        return new Gson().fromJson(json, new NotifyDetailConverter$toList$type$1().getType());
    }
}
