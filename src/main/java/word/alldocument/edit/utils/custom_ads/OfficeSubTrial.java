/*
 * Stores a trial length in days, both as a one-column Room row in sub_trial and as a Parcelable.
 * Because the length is also the primary key, each distinct length can occupy only one row. The
 * no-argument constructor passes through the mask constructor with bit 0 set. The parcel carries
 * this single long in both directions.
 */
package word.alldocument.edit.utils.custom_ads;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "sub_trial")
public final class OfficeSubTrial implements Parcelable {
    public static final Parcelable.Creator<OfficeSubTrial> CREATOR = new Creator();
    @ColumnInfo(name = "dayTrial")
    @PrimaryKey
    private final long dayTrial;

    public static final class Creator implements Parcelable.Creator<OfficeSubTrial> {
        @Override 
        public final OfficeSubTrial createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads back the single long that writeToParcel writes.
            return new OfficeSubTrial(parcel.readLong());
        }

        @Override 
        public final OfficeSubTrial[] newArray(int i) {
            return new OfficeSubTrial[i];
        }
    }

    public OfficeSubTrial() {
        // Mask 1 marks dayTrial as omitted, so the 0 passed here is ignored and the result holds
        // 7.
        this(0, 1, null);
    }

    public OfficeSubTrial(long dayTrial) {
        this.dayTrial = dayTrial;
    }

    // Bit 0 of the mask set means dayTrial was omitted; defaults to 7 days.
    public OfficeSubTrial(long dayTrial, int mask, DefaultConstructorMarker marker) {
        // For example, (30, 0, null) keeps 30, while (30, 1, null) gives 7. Only bit 0 is checked,
        // so (30, 2, null) also keeps 30.
        this((mask & 1) != 0 ? 7 : dayTrial);
    }

    public final long getDayTrial() {
        return this.dayTrial;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeLong(this.dayTrial);
    }
}
