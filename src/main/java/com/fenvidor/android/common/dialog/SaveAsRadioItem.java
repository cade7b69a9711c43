/*
 * Holds one radio choice (index, icon resource id, label and an optional description) as both a
 * RadioItem and a Parcelable. The public constructor leaves the description null. The Parcel
 * constructor and writeToParcel use the same field order, so the two must change together.
 */
package com.fenvidor.android.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvidor.android.common.widget.RadioItem;

public class SaveAsRadioItem implements Parcelable, RadioItem {
	public int index;
	public String label;
	public int iconResId;
	public String description;

	public SaveAsRadioItem(int index, int iconResId, String label) {
		this(index, iconResId, label, null);
	}

	private SaveAsRadioItem(int index, int iconResId, String label, String description) {
		this.index = index;
		this.iconResId = iconResId;
		this.label = label;
		this.description = description;
	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them: index, icon id, label,
	 * description. Reordering either side would put values into the wrong fields.
	 */
	private SaveAsRadioItem(Parcel in) {
		this.index = in.readInt();
		this.iconResId = in.readInt();
		this.label = in.readString();
		this.description = in.readString();
	}

	/**
	 * The byte argument only sets this public entry point apart from the private Parcel
	 * constructor; its value is never read.
	 */
	public SaveAsRadioItem(Parcel in, byte ignored) {
		this(in);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.index);
		out.writeInt(this.iconResId);
		out.writeString(this.label);
		out.writeString(this.description);
	}

	public static final Parcelable.Creator<SaveAsRadioItem> CREATOR = new Parcelable.Creator() {

		@Override
		public final Object createFromParcel(Parcel in) {
			return new SaveAsRadioItem(in, (byte) 0);
		}

		@Override
		public final Object[] newArray(int size) {
			return new SaveAsRadioItem[size];
		}
	};

	@Override
	public final int getIndex() {
		return this.index;
	}

	@Override
	public final int getIconResId() {
		return this.iconResId;
	}

	@Override
	public final String getLabel() {
		return this.label;
	}
}
