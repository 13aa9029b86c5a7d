/*
 * Keeps one recognised label field, made of a fixed name and a value that can be changed, and
 * carries it between screens as a Parcelable.
 */
package com.renrirex.commerceonline.label_detection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One field that the label recognition read: its name and its value (which the user may correct).
 */
public class LabelInfoBean implements Parcelable {
	private String name;
	private String value;

	public LabelInfoBean(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The name is written first and the value second. createFromParcel reads them back in that
		// same order.
		out.writeString(name);
		out.writeString(value);
	}

	public static final Creator<LabelInfoBean> CREATOR = new Creator<LabelInfoBean>() {
		@Override
		public LabelInfoBean createFromParcel(Parcel in) {
			// Java evaluates arguments from left to right, so the first string read becomes the
			// name and the second becomes the value.
			return new LabelInfoBean(in.readString(), in.readString());
		}

		@Override
		public LabelInfoBean[] newArray(int size) {
			return new LabelInfoBean[size];
		}
	};
}
