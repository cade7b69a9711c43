package word.alldocument.edit.utils.custom_ads;

import androidx.room.TypeConverter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class CountryDetailConverter {

    private final String convertersSplit;

    public CountryDetailConverter() {
        this.convertersSplit = "<ListSTR>";
    }

    @TypeConverter
    public final String listStringToString(ArrayList<OfficeCountryTierDetail> listString) {
        Intrinsics.checkNotNullParameter(listString, "listString");
        StringBuilder outputString = new StringBuilder();

        Iterator<OfficeCountryTierDetail> iterator = listString.iterator();
        int index = 0;

        // Each element is appended to outputString with its toString(), then the separator. Two
        // items A and B give "A<ListSTR>B<ListSTR>". The stored column is the list as JSON.
        while (iterator.hasNext()) {
            Object object= iterator.next();
            int n = index + 1;
            // The index only goes negative after passing Integer.MAX_VALUE elements.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            OfficeCountryTierDetail value = (OfficeCountryTierDetail) object;

            outputString.append(value);
            if (index < listString.size()) {
                outputString.append(this.convertersSplit);
            }
            index = n;
        }
        String string = new Gson().toJson(listString);
        Intrinsics.checkNotNullExpressionValue(string, "gson.toJson(listString)");
        return string;
    }

    @TypeConverter
    public final ArrayList<OfficeCountryTierDetail> stringToListString(String string) {
        // A null column reads back as an empty list, never null.
        if (string == null) {
            return new ArrayList<OfficeCountryTierDetail>();
        }
        // A TypeToken subclass keeps the generic element type that erasure would drop.
        Type type = new CountryDetailConverter$stringToListString$type$1().getType();
        Gson gson = new Gson();
        Object object = gson.fromJson(string, type);
        Intrinsics.checkNotNullExpressionValue(object, "gson.fromJson(string, type)");
        return (ArrayList)object ;
    }
}
