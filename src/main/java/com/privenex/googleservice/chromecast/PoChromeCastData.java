package com.privenex.googleservice.chromecast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The document that is cast to a TV: its drive file id, file name and document type. It travels
 * in intents and saved state under "castdata".
 */
public class PoChromeCastData implements Parcelable {
    public String fileId;
    public String fileName;
    public int doctype;

    public PoChromeCastData() {
    }

    protected PoChromeCastData(Parcel in) {
        fileId = in.readString();
        fileName = in.readString();
        doctype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileId);
        dest.writeString(fileName);
        dest.writeInt(doctype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoChromeCastData> CREATOR = new Creator<PoChromeCastData>() {
        @Override
        public PoChromeCastData createFromParcel(Parcel in) {
            return new PoChromeCastData(in);
        }

        @Override
        public PoChromeCastData[] newArray(int size) {
            return new PoChromeCastData[size];
        }
    };
}
