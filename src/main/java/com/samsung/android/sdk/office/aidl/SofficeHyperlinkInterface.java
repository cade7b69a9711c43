/*
 * Carries one hyperlink's source page, destination page, kind, target text and bounds, and moves
 * it through an Android Parcel. The value constructor remaps external link-type codes to internal
 * ones and validates the arguments, throwing IllegalArgumentException on the first bad one. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.samsung.android.sdk.office.aidl;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class SofficeHyperlinkInterface implements Parcelable {

    public int pageNumber = 0;

    public int gotoPageNumber = 0;

    public int linkType = 0;

    public String target = null;

    public Rect bound = null;

    /**
     * Initializes an SofficeHyperlink object.
     * @param pageNumber - page number
     * @param gotoPageNumber - link page number
     * @param linkType - link type
     * @param target - target
     * @param bound - bound
     */
    public SofficeHyperlinkInterface(int pageNumber, int gotoPageNumber, int linkType,
            String target, Rect bound) {

        // pageNumber validation
        if (pageNumber < 0) {
            throw new IllegalArgumentException(
                    "pageNumber must not be negative value.");
        }
        // linkType value convert and validation
        switch (linkType) {
            // Codes 1 to 6 map to internal 0 to 5, so 2 becomes 5 and 6 becomes 2; any other
            // value, 0 included, passes unchanged to the check below.
            case 1:
                linkType = 0;
                break;
            case 2:
                linkType = 5;
                break;
            case 3:
                linkType = 1;
                break;
            case 4:
                linkType = 4;
                break;
            case 5:
                linkType = 3;
                break;
            case 6:
                linkType = 2;
                break;
        }

        switch (linkType) {

            // For types 0 and 4 a null target becomes an empty string, and the case falls through
            // to the shared checks, so only a null bound can still fail there.
            case 0:
            case 4:
                // target default and gotoPageNumber validation
                if (target == null) {
                    target = "";
                }
                if (gotoPageNumber < 0) {
                    throw new IllegalArgumentException(
                            "gotoPageNumber must not be negative value.");
                }
            case 1:
            case 2:
            case 3:
            case 5:
                // target validation
                if (target == null) {
                    throw new IllegalArgumentException("target must not be null.");
                }
                // bound validation
                if (bound == null) {
                    throw new IllegalArgumentException("bound must not be null.");
                }
                break;

            // Anything outside 0 to 5 after remapping lands here, for example an input of 7 or -1.
            default:
                throw new IllegalArgumentException("linkType must be valid value.");
        }

        this.pageNumber = pageNumber;
        this.gotoPageNumber = gotoPageNumber;
        this.linkType = linkType;
        this.target = target;
        this.bound = bound;

    }

    /**
     * Reads in the exact order writeToParcel writes: three ints, the string, then the Rect;
     * changing one side alone garbles every later field.
     */
    public SofficeHyperlinkInterface(Parcel in) {
        this.pageNumber = in.readInt();
        this.gotoPageNumber = in.readInt();
        this.linkType = in.readInt();
        this.target = in.readString();
        // The field initializer leaves bound null at this point, so a new Rect is always made and
        // then filled from the parcel.
        if (bound == null) {
            bound = new Rect();
        }
        bound.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination or a negative flags value throws before anything is written.
        if (dest != null) {
            if (flags >= 0) {
                dest.writeInt(pageNumber);
                dest.writeInt(gotoPageNumber);
                dest.writeInt(linkType);
                dest.writeString(target);
                // The Rect goes last; both constructors set it, since the value constructor
                // rejects a null bound.
                bound.writeToParcel(dest, flags);
            } else {
                throw new IllegalArgumentException("flags must not be negative value.");
            }
        } else {
            throw new IllegalArgumentException("dest must not be null.");
        }
    }

    public static final Parcelable.Creator<SofficeHyperlinkInterface> CREATOR = new Parcelable.Creator() {

        @Override
        public SofficeHyperlinkInterface createFromParcel(Parcel in) {
            if (in == null) {
                throw new IllegalArgumentException("input must not be null.");
            }

            return new SofficeHyperlinkInterface(in);
        }

        @Override
        public Object[] newArray(int size) {
            // Only a negative size throws.
            if (size < 0) {
                throw new IllegalArgumentException("size must not be null or negative value.");
            } else {
                return new SofficeHyperlinkInterface[size];
            }
        }
    };
}
