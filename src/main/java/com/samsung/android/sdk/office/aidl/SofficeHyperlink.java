/*
 * Parcelable hyperlink that reuses SofficeHyperlinkInterface's validation and parcel format,
 * adding only a Creator that yields this subclass.
 */
package com.samsung.android.sdk.office.aidl;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class SofficeHyperlink extends SofficeHyperlinkInterface {

    public SofficeHyperlink(int pageNumber, int gotoPageNumber, int linkType, String target,
            Rect bound) {
        super(pageNumber, gotoPageNumber, linkType, target, bound);
    }

    public SofficeHyperlink(Parcel in) {
        super(in);
    }

    /**
     * Unmarshalling goes straight to the Parcel constructor, so unlike the parent's Creator a null
     * parcel is not rejected here, and newArray skips the parent's negative-size check.
     */
    public static final Parcelable.Creator<SofficeHyperlink> CREATOR = new Parcelable.Creator() {

        @Override
        public SofficeHyperlink createFromParcel(Parcel source) {
            return new SofficeHyperlink(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new SofficeHyperlink[size];
        }
    };
}
