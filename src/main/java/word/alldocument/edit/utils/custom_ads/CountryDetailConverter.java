/*
 * Room type converter that stores a list of OfficeCountryTierDetail as one JSON string column and
 * rebuilds it with Gson. Writing goes through listStringToString and reading through
 * stringToListString, and both use a fresh Gson each call.
 */
package word.alldocument.edit.utils.custom_ads;

import androidx.room.TypeConverter;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class CountryDetailConverter {

    private final String convertersSplit;

    public CountryDetailConverter() {
        this.convertersSplit = "<ListSTR>";
    }

    @TypeConverter
    public final String listStringToString(ArrayList<OfficeCountryTierDetail> listString) {
        Intrinsics.checkNotNullParameter(listString, "listString");
        // The stored column is the list as JSON, which stringToListString reads back.
        String string = new Gson().toJson(listString);
        Intrinsics.checkNotNullExpressionValue(string, "gson.toJson(listString)");
        return string;
    }

    @TypeConverter
    public final ArrayList<OfficeCountryTierDetail> stringToListString(String string) {
        // A null column yields an empty list rather than null.
        if (string == null) {
            return new ArrayList<OfficeCountryTierDetail>();
        }
        // Without this token's generic type, Gson would build maps instead of tier detail objects.
        Type type = new CountryDetailConverter$stringToListString$type$1().getType();
        Gson gson = new Gson();
        Object object = gson.fromJson(string, type);
        // Gson returns null for an empty string or the JSON literal null, and this check then
        // throws.
        Intrinsics.checkNotNullExpressionValue(object, "gson.fromJson(string, type)");
        // The cast relies on Gson's default of creating an ArrayList for a List type.
        return (ArrayList)object ;
    }
}
