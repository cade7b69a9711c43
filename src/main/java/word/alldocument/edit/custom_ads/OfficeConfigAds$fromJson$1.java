/*
 * Empty Gson TypeToken subclass declared without a type argument.
 */
package word.alldocument.edit.custom_ads;

import com.google.gson.reflect.TypeToken;

public final class OfficeConfigAds$fromJson$1 extends TypeToken {
}
