/*
 * Holds one configuration record, keyed by liveVersionCode, with an HWP flag and a numeric
 * threshold. It is a Room row in office_custom_config and also a Parcelable, so it can be passed
 * between Android components. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order (long, int, double). If the orders differ, each read takes bytes from the wrong
 * field.
 */
package word.alldocument.edit.utils.custom_ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "office_custom_config")
public final class OfficeCustomConfig implements Parcelable {
    public static final Parcelable.Creator<OfficeCustomConfig> CREATOR = new Creator();
    /**
     * Primary key, so two rows with the same liveVersionCode collide.
     */
    @PrimaryKey
    private final long liveVersionCode;
    private final boolean enableHwp;
    private final double threshold;

    public static final class Creator implements Parcelable.Creator<OfficeCustomConfig> {
        @Override
        public OfficeCustomConfig createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, which keeps these reads in write order. Any
            // non-zero int reads back as true.
            return new OfficeCustomConfig(parcel.readLong(), parcel.readInt() != 0, parcel.readDouble());
        }

        @Override
        public OfficeCustomConfig[] newArray(int size) {
            return new OfficeCustomConfig[size];
        }
    }

    public OfficeCustomConfig(long liveVersionCode, boolean enableHwp, double threshold) {
        this.liveVersionCode = liveVersionCode;
        this.enableHwp = enableHwp;
        this.threshold = threshold;
    }

    public final boolean getEnableHwp() {
        return this.enableHwp;
    }

    public final long getLiveVersionCode() {
        return this.liveVersionCode;
    }

    public final double getThreshold() {
        return this.threshold;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Zero flags, because the contents hold no file descriptors.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.liveVersionCode);
        // The flag is stored as 1 or 0, which createFromParcel reads back with != 0.
        parcel.writeInt(this.enableHwp ? 1 : 0);
        parcel.writeDouble(this.threshold);
    }
}
