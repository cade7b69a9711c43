/*
 * Gson TypeToken subclass that fixes the generic type ArrayList of OfficeNotificationDetail, so
 * the element type survives erasure at runtime.
 */
package word.alldocument.edit.db;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import word.alldocument.edit.custom_ads.OfficeNotificationDetail;

public final class NotifyDetailConverter$fromList$type$1 extends TypeToken<ArrayList<OfficeNotificationDetail>> {
    public NotifyDetailConverter$fromList$type$1() {
    }
}
