/*
 * Pairs a Language constant with a selected flag, for example for a pickable list entry, and
 * carries both through a Parcel. The language travels by its constant name and the flag as an int.
 */
package word.alldocument.edit.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import ax.bb.dd.rq0;

public final class LanguageDto implements Parcelable {
    public static final Parcelable.Creator<LanguageDto> CREATOR = new LanguageDtoCreator();
    public final Language data;
    /**
     * Mutable, unlike data, so one entry can be toggled in place while its language stays fixed.
     */
    public boolean selected;

    public static final class LanguageDtoCreator implements Parcelable.Creator {
        @Override
        public LanguageDto createFromParcel(Parcel parcel) {
            rq0.g(parcel, "parcel");
            // Reads the name and then the int, matching the write order. A nonzero int means true.
            // A name that matches no Language constant makes valueOf throw
            // IllegalArgumentException.
            return new LanguageDto(Language.valueOf(parcel.readString()), parcel.readInt() != 0);
        }

        @Override
        public LanguageDto[] newArray(int i) {
            return new LanguageDto[i];
        }
    }

    public LanguageDto(Language data, boolean selected) {
        rq0.g(data, "data");
        this.data = data;
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        rq0.g(out, "out");
        // Writing name() rather than ordinal keeps parcels valid if Language constants are
        // reordered. Selected is stored as 1 or 0.
        out.writeString(this.data.name());
        out.writeInt(this.selected ? 1 : 0);
    }
}
