/*
 * Declares the Room database over five entity tables, at schema version 2 with no exported schema,
 * and exposes its one DAO through dao(). CustomConfigDatabase_Impl in this package is the concrete
 * subclass that builds the tables and the DAO.
 */
package word.alldocument.edit.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fendatec.wordoffice.db.CustomConfigDao;
import kotlin.jvm.internal.DefaultConstructorMarker;

import word.alldocument.edit.custom_ads.DialogIntroDto;
import word.alldocument.edit.custom_ads.OfficeFeedbackDto;
import word.alldocument.edit.custom_ads.OfficeNotificationDetail;
import word.alldocument.edit.custom_ads.OfficeNotificationDto;
import word.alldocument.edit.custom_ads.OfficeTemplateDto;

@Database(
        entities = {
                OfficeTemplateDto.class,
                OfficeNotificationDto.class,
                OfficeNotificationDetail.class,
                DialogIntroDto.class,
                OfficeFeedbackDto.class
        },
        version = 2,
        exportSchema = false
)
public abstract class CustomConfigDatabase extends RoomDatabase {

    // Implemented in CustomConfigDatabase_Impl, which creates the DAO lazily and returns the same
    // instance on every call.
    public abstract CustomConfigDao dao();

    // Holds no state or methods, and its marker argument is ignored.
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {

        }
    }
}
