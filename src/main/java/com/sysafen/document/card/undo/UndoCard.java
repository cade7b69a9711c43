/*
 * Carries two int arrays through a Parcel, positions first and ids second. The Parcel constructor
 * reads them in the order writeToParcel writes them, and changing one without the other swaps or
 * misreads the arrays.
 */
package com.sysafen.document.card.undo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an undo puts back: the positions the swiped cards had and their ids.
 */
public class UndoCard implements Parcelable {

    public final int[] itemPosition;
    public final int[] itemId;

    /**
     * The arrays are kept by reference, so later changes by the caller show through.
     */
    public UndoCard(int[] itemPosition, int[] itemId) {
        this.itemPosition = itemPosition;
        this.itemId = itemId;
    }

    protected UndoCard(Parcel in) {
        itemPosition = in.createIntArray();
        itemId = in.createIntArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(itemPosition);
        dest.writeIntArray(itemId);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<UndoCard> CREATOR = new Creator<UndoCard>() {
        @Override public UndoCard createFromParcel(Parcel in) { return new UndoCard(in); }
        @Override public UndoCard[] newArray(int size) { return new UndoCard[size]; }
    };
}
