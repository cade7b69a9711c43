/*
 * Holds the single Room database that keeps thirteen entity tables in one SQLite file at schema
 * version 5 and hands out their DAO. getInstance forwards to Companion.getInstance, which builds
 * the database on the first call and returns that same object on every later call. Data access
 * then goes through customAdsDao().
 */
package word.alldocument.edit.utils.custom_ads;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

@Database(
        entities = {
                OfficeSuperSaleDto.class,
                OfficeFeedbackDto.class,
                OfficeNotifyOfflineDto.class,
                OfficeNotificationDto.class,
                OfficeCountryTierDto.class,
                OfficeCountryTierDetail.class,
                OfficeStoreVersionDto.class,
                OfficeSubTrial.class,
                OfficeOneTimeDto.class,
                OfficeNotificationDetail.class,
                DialogIntroDto.class,
                OfficeKeepUserDto.class,
                OfficeCustomConfig.class
        },
        version = 5,
        exportSchema = false
)
@TypeConverters(
            {
                    NotifyDetailConverter.class,
                    CountryDetailConverter.class
            }
        )
public abstract class CustomAdsDatabase extends RoomDatabase {

    public abstract CustomAdsDao customAdsDao();

    // Only written inside the Companion lock but read without it; volatile makes a fully built
    // database visible to threads that skip the lock.
    private static volatile CustomAdsDatabase INSTANCE = null;

    public static final Companion Companion = new Companion();

    public static CustomAdsDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {

        private Companion() {
        }

        public final CustomAdsDatabase getInstance(Context context) {
            CustomAdsDatabase instance = INSTANCE;
            // Double-checked locking: once INSTANCE is set, the lock is skipped. The second read
            // inside the lock stops two threads that both saw null from each building a database.
            // Only the first caller's context is used; later contexts are ignored.
            if (instance == null) {
                synchronized (this) {
                    instance = INSTANCE;
                    if (instance == null) {
                        // No migrations are added, so with this fallback a schema version change
                        // drops all tables and their data instead of failing to open.
                        RoomDatabase build = Room.databaseBuilder(context, CustomAdsDatabase.class, "bmik_custom_ads_database.db")
                                .fallbackToDestructiveMigration()
                                .build();
                        instance = (CustomAdsDatabase) build;
                        INSTANCE = instance;
                    }
                }
            }
            return instance;
        }
    }
}
