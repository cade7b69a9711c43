/*
 * Lets Room keep a list of OfficeNotificationDetail in one text column by turning it into JSON
 * with Gson and back. Room calls listStringToString when it writes a row and stringToListString
 * when it reads one.
 */
package word.alldocument.edit.utils.custom_ads;

import androidx.room.TypeConverter;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class NotifyDetailConverter {
    private final String convertersSplit = "<ListSTR>";

    @TypeConverter
    public final ArrayList<OfficeNotificationDetail> stringToListString(String str) {
        // A null column reads back as an empty list that can be changed, not as null.
        if (str == null) {
            return new ArrayList<>();
        }
        // The TypeToken keeps the element type, so Gson builds OfficeNotificationDetail objects
        // rather than plain maps. Gson's default List is an ArrayList, and the cast below relies
        // on that.
        Object result = new Gson().fromJson(str, new TypeToken<List<? extends OfficeNotificationDetail>>() {
        }.getType());
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(string, type)");
        return (ArrayList) result;
    }

    @TypeConverter
    public final String listStringToString(ArrayList<OfficeNotificationDetail> arrayList) {
        // Throws on a null list, so a null value is never written to the column.
        Intrinsics.checkNotNullParameter(arrayList, "listString");
        // The stored column is the list as JSON, which stringToListString reads back.
        String outputString = new Gson().toJson(arrayList);
        Intrinsics.checkNotNullExpressionValue(outputString, "outputString.toString()");
        return outputString;
    }
}
