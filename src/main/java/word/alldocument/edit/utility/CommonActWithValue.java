/*
 * Pairs an optional text value with a String callback and makes the pair Parcelable. Only the text
 * crosses a Parcel. A rebuilt instance gets the shared no-op callback in place of the original
 * function, so any action tied to the callback is lost once it is parcelled and restored.
 */
package word.alldocument.edit.utility;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CommonActWithValue implements Parcelable {
    /**
     * Android finds this through the static CREATOR field, and its constructor's marker argument
     * is ignored.
     */
    public static final CommonActWithValueCreator CREATOR = new CommonActWithValueCreator(null);

    /**
     * Never written to the Parcel, since a function object cannot be parcelled this way.
     */
    public Function1<? super String, Unit> callback;
    public String text;

    // Default-argument constructor: mask bit 2 leaves the callback unset; the text always starts as null.
    public CommonActWithValue(String text, Function1 callback, int defaultsMask) {
        // When bit 2 is set, the callback argument is dropped and the field becomes null, not the
        // no-op callback.
        Function1 resolvedCallback = (defaultsMask & 2) != 0 ? null : callback;
        this.text = null;
        this.callback = resolvedCallback;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Only text is written. Callback has no counterpart, which is why the Parcel constructor
        // substitutes a default.
        parcel.writeString(this.text);
    }

    public static final class CommonActWithValueCreator implements Parcelable.Creator {
        public CommonActWithValueCreator(DefaultConstructorMarker marker) {
        }

        @Override
        public CommonActWithValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new CommonActWithValue(parcel);
        }

        @Override
        public CommonActWithValue[] newArray(int size) {
            return new CommonActWithValue[size];
        }
    }

    /**
     * Reads the single string written by writeToParcel. It then installs
     * NoOpStringCallback.instance, so invoking the callback after a round trip does nothing rather
     * than failing on null.
     */
    public CommonActWithValue(Parcel parcel) {
        String value = parcel.readString();
        NoOpStringCallback noOpStringCallback = NoOpStringCallback.instance;
        this.text = value;
        this.callback = noOpStringCallback;
    }
}
