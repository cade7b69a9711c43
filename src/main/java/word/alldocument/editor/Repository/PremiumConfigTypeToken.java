/*
 * Gson type token for a String-keyed HashMap of OfficePurchase lists, a generic type no plain
 * Class can carry.
 */
package word.alldocument.editor.Repository;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import word.alldocument.edit.custom_ads.OfficePurchase;

public final class PremiumConfigTypeToken extends TypeToken<HashMap<String, List<? extends OfficePurchase>>> {
}
