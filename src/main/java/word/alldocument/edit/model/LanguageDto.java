/*
 * Pairs a LanguageItem with a mutable selection flag so the pair can be passed through an Android
 * Parcel. writeToParcel writes the item and then one flag byte, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads them back in that same order.
 */
package word.alldocument.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageDto implements Parcelable {

    /**
     * Android finds the parcel factory through this public static field named CREATOR; the marker
     * constructor only forwards to the private one.
     */
    public static final CREATOR CREATOR = new CREATOR(null);

    private final LanguageItem data;
    private boolean isSelected;

    /**
     * data must be non-null. Intrinsics rejects null before any field is set.
     */
    public LanguageDto(LanguageItem data, boolean isSelected) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.isSelected = isSelected;
    }

    public final LanguageItem getData() {
        return this.data;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    public final void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order (item first, then the byte) must match the Parcel constructor, or the
        // item and flag are read from the wrong positions.
        parcel.writeValue(this.data);
        // true is written as 1 and false as 0.
        parcel.writeByte(this.isSelected ? (byte) 1 : 0);
    }

    public static final class CREATOR implements android.os.Parcelable.Creator<LanguageDto> {
        private CREATOR() {
        }

        public /* synthetic */ CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public LanguageDto createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new LanguageDto(parcel);
        }

        @Override
        public LanguageDto[] newArray(int size) {
            return new LanguageDto[size];
        }
    }

    /**
     * Reads the language, then the selection byte, and any nonzero value counts as selected.
     */
    public LanguageDto(Parcel parcel) {
        this((LanguageItem) parcel.readValue(LanguageItem.class.getClassLoader()), parcel.readByte() != 0);
        Intrinsics.checkNotNullParameter(parcel, "parcel");
    }
}
