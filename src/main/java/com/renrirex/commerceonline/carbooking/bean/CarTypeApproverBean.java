/*
 * Holds a car type, a manager approver name and a seg_no as strings. It is parcelable, so a record
 * can pass between Android components.
 */
package com.renrirex.commerceonline.carbooking.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CarTypeApproverBean implements Parcelable {
	private String car_type;
	private String manager_audit_name;
    private String  seg_no;
	/**
	 * Reads the fields in the same order writeToParcel writes them. Changing one order without the
	 * other puts values into the wrong fields.
	 */
	protected CarTypeApproverBean(Parcel in) {
		car_type = in.readString();
		manager_audit_name = in.readString();
		seg_no = in.readString();
	}
	public String getCar_type() {
		return car_type;
	}
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
	public String getManager_audit_name() {
		return manager_audit_name;
	}
	public void setManager_audit_name(String manager_audit_name) {
		this.manager_audit_name = manager_audit_name;
	}
	public String getSeg_no() {
		return seg_no;
	}
	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}
	/**
	 * Lets the system rebuild instances through the protected Parcel constructor and size typed
	 * arrays.
	 */
	public static final Creator<CarTypeApproverBean> CREATOR = new Creator<CarTypeApproverBean>() {
		@Override
		public CarTypeApproverBean createFromParcel(Parcel in) {
			return new CarTypeApproverBean(in);
		}

		@Override
		public CarTypeApproverBean[] newArray(int size) {
			return new CarTypeApproverBean[size];
		}
	};
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(car_type);
		parcel.writeString(manager_audit_name);
		parcel.writeString(seg_no);
	}
}
