/*
 * Holds the conditions of the information list filter and carries them between screens as a
 * Parcelable. Project type and status each keep a code beside a _desc text. equals and hashCode
 * both compare the array that values() builds, so two filters with the same eight strings are
 * equal and hash alike.
 */
package com.renrirex.commerceonline.information.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * The filter of the information manager list. Dates are "yyyy-MM-dd" strings; "" means no condition.
 */
public class InformationFilterCondition implements Parcelable {

	/**
	 * Fields start as "" rather than null, so a new filter has every condition blank. The setters
	 * still accept null.
	 */
	private String an_id = "";
	private String project_name = "";
	private String project_type = "";
	private String project_type_desc = "";
	private String status = "";
	private String status_desc = "";
	private String entry_date_begin = "";
	private String entry_date_end = "";

	public InformationFilterCondition() {
	}

	/**
	 * Reads eight strings in the order writeToParcel writes them; the two methods must change
	 * together.
	 */
	protected InformationFilterCondition(Parcel in) {
		an_id = in.readString();
		project_name = in.readString();
		project_type = in.readString();
		project_type_desc = in.readString();
		status = in.readString();
		status_desc = in.readString();
		entry_date_begin = in.readString();
		entry_date_end = in.readString();
	}

	/**
	 * Android looks this field up by name to rebuild filters from a Parcel, so it must stay
	 * public, static and named CREATOR.
	 */
	public static final Creator<InformationFilterCondition> CREATOR = new Creator<InformationFilterCondition>() {
		@Override
		public InformationFilterCondition createFromParcel(Parcel in) {
			return new InformationFilterCondition(in);
		}

		@Override
		public InformationFilterCondition[] newArray(int size) {
			return new InformationFilterCondition[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as the Parcel constructor reads: an_id first, entry_date_end last.
		dest.writeString(an_id);
		dest.writeString(project_name);
		dest.writeString(project_type);
		dest.writeString(project_type_desc);
		dest.writeString(status);
		dest.writeString(status_desc);
		dest.writeString(entry_date_begin);
		dest.writeString(entry_date_end);
	}

	public String getAn_id() {
		return an_id;
	}

	public void setAn_id(String an_id) {
		this.an_id = an_id;
	}

	public String getProject_name() {
		return project_name;
	}

	public void setProject_name(String project_name) {
		this.project_name = project_name;
	}

	public String getProject_type() {
		return project_type;
	}

	public void setProject_type(String project_type) {
		this.project_type = project_type;
	}

	public String getProject_type_desc() {
		return project_type_desc;
	}

	public void setProject_type_desc(String project_type_desc) {
		this.project_type_desc = project_type_desc;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatus_desc() {
		return status_desc;
	}

	public void setStatus_desc(String status_desc) {
		this.status_desc = status_desc;
	}

	public String getEntry_date_begin() {
		return entry_date_begin;
	}

	public void setEntry_date_begin(String entry_date_begin) {
		this.entry_date_begin = entry_date_begin;
	}

	public String getEntry_date_end() {
		return entry_date_end;
	}

	public void setEntry_date_end(String entry_date_end) {
		this.entry_date_end = entry_date_end;
	}

	/** Equal when every condition is equal (null-safe) */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		InformationFilterCondition that = (InformationFilterCondition) o;
		// Arrays.equals compares element by element and counts two nulls as equal, but a null and
		// "" are different. For example, a filter whose status was set to null does not equal a
		// new filter whose status is "".
		return Arrays.equals(values(), that.values());
	}

	@Override
	public int hashCode() {
		// Hashes the same array that equals compares, so equal filters always get equal hash
		// codes.
		return Arrays.hashCode(values());
	}

	private String[] values() {
		// The order and members of this array decide equality and hashing. A field left out of it
		// would be ignored by both equals and hashCode.
		return new String[] { an_id, project_name, project_type, project_type_desc, status, status_desc, entry_date_begin, entry_date_end };
	}
}
