/*
 * Gson type token that captures HashMap<String, List<? extends OfficePurchase>>, so fromJson can
 * build that generic map.
 */
package word.alldocument.edit.custom_ads;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

public final class OfficeConfigAds$getCustomRemoteConfig$$inlined$fromJson$1 extends TypeToken<HashMap<String, List<? extends OfficePurchase>>> {
}
