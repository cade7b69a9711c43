package com.sysafen.filemanager.webstorage.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/** This object is used to pass a FileInfo object as a Parcelable.
 */
public class FileInfoParcel implements Parcelable {
  private FileInfo fileInfo;

  public static final Parcelable.Creator<FileInfoParcel> CREATOR
      = new Parcelable.Creator<FileInfoParcel>() {
    public FileInfoParcel createFromParcel(Parcel in) {
      return new FileInfoParcel(in);
    }

    public FileInfoParcel[] newArray(int size) {
      return new FileInfoParcel[size];
    }
  };

  public FileInfoParcel() {
	}

  private FileInfoParcel(Parcel in) {
    readFromParcel(in);
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel out, int flags) {
    // Writes fileInfo as a Serializable value; a null fileInfo is written and read back as null.
    out.writeValue(fileInfo);
  }

  public void readFromParcel(Parcel in) {
    // Uses FileInfo's class loader so the serialized class resolves when the parcel is read.
    fileInfo = (FileInfo) in.readValue(FileInfo.class.getClassLoader());
  }

  /** @return the fileInfo */
  public FileInfo getFileInfo() {
    return fileInfo;
  }

  /** @param fileInfo the fileInfo to set */
  public void setFileInfo(FileInfo fileInfo) {
    this.fileInfo = fileInfo;
  }
}
