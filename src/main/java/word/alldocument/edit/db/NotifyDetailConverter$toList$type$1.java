/*
 * A second TypeToken for the same ArrayList of OfficeNotificationDetail type, used on the
 * list-reading side of the converter.
 */
package word.alldocument.edit.db;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import word.alldocument.edit.custom_ads.OfficeNotificationDetail;

public final class NotifyDetailConverter$toList$type$1 extends TypeToken<ArrayList<OfficeNotificationDetail>> {
    public NotifyDetailConverter$toList$type$1() {
    }
}
