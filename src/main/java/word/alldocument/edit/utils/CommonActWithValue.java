/*
 * Carries a string value and a one-argument string callback, and lets the string cross Android
 * parcels. Only content is written to a parcel. An instance rebuilt from a parcel gets the shared
 * no-op listener, so the original callback does not survive the round trip. The masked constructor
 * always leaves content null and keeps the given listener unless bit 2 is set.
 */
package word.alldocument.edit.utils;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

public final class CommonActWithValue implements Parcelable {

    public String content;
    public Function1<? super String, Unit> listener;

    // Bit 2 of the mask marks the listener argument as omitted; the string argument is not stored.
    public CommonActWithValue(String string, Function1 function1, int n) {
        if ((n & 2) != 0) {
            function1 = null;
        }
        this.content = null;
        this.listener = function1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int n) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only content goes into the parcel, so the parcel constructor must read exactly one
        // string back.
        parcel.writeString(this.content);
    }



    public CommonActWithValue(Parcel parcel) {
        String readString = parcel.readString();

        // The listener was never written, so the rebuilt object gets a do-nothing callback instead
        // of null.
        NoOpStringListener noOpStringListener = NoOpStringListener.INSTANCE;

        this.content = readString;
        this.listener = noOpStringListener;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        public ParcelCreator(DefaultConstructorMarker marker) {
        }


        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CommonActWithValue(parcel);
        }

        @Override
        public Object[] newArray(int size) {
            return new CommonActWithValue[size];
        }
    }

    /**
     * Android's Parcelable machinery finds this static CREATOR field to rebuild instances, and
     * createFromParcel hands the parcel to the parcel constructor.
     */
    public static final ParcelCreator CREATOR = new ParcelCreator(null);

}
