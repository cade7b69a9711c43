/*
 * Subclass of Gson's TypeToken that keeps the full List<OfficeCountryTierDetail> type at runtime
 * despite erasure.
 */
package word.alldocument.edit.utils.custom_ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CountryDetailConverter$stringToListString$type$1  extends TypeToken<List<? extends OfficeCountryTierDetail>> {

}
