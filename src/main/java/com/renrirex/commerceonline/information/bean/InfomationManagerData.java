/*
 * Holds one information record from the server as twelve strings and lets it travel between
 * screens as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so the two lists must always change together. The getters and setters
 * do no checking, so any field may be null.
 */
package com.renrirex.commerceonline.information.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One record of the information manager list (信息管理), as the server sends it.
 */
public class InfomationManagerData implements Parcelable {

	private String an_id;
	private String project_name;
	private String url;
	private String location;
	private String project_type_name;
	private String release_date;
	private String digest;
	private String content;
	private String remark;
	private String creater;
	private String create_date;
	private String status_name;

	public InfomationManagerData() {
	}

	/**
	 * Reads the twelve strings in the order writeToParcel writes them. Adding, removing or
	 * reordering a field in only one of the two places shifts every later value into the wrong
	 * field.
	 */
	protected InfomationManagerData(Parcel in) {
		an_id = in.readString();
		project_name = in.readString();
		url = in.readString();
		location = in.readString();
		project_type_name = in.readString();
		release_date = in.readString();
		digest = in.readString();
		content = in.readString();
		remark = in.readString();
		creater = in.readString();
		create_date = in.readString();
		status_name = in.readString();
	}

	/**
	 * Android finds this field by name to rebuild records, and arrays of them, from a Parcel. It
	 * must stay public, static and named CREATOR.
	 */
	public static final Creator<InfomationManagerData> CREATOR = new Creator<InfomationManagerData>() {
		@Override
		public InfomationManagerData createFromParcel(Parcel in) {
			return new InfomationManagerData(in);
		}

		@Override
		public InfomationManagerData[] newArray(int size) {
			return new InfomationManagerData[size];
		}
	};

	/**
	 * 0 because the record carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the read order of the Parcel constructor, from an_id first to status_name
		// last. A null field is written as null and read back as null.
		dest.writeString(an_id);
		dest.writeString(project_name);
		dest.writeString(url);
		dest.writeString(location);
		dest.writeString(project_type_name);
		dest.writeString(release_date);
		dest.writeString(digest);
		dest.writeString(content);
		dest.writeString(remark);
		dest.writeString(creater);
		dest.writeString(create_date);
		dest.writeString(status_name);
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getProject_type_name() {
		return project_type_name;
	}

	public void setProject_type_name(String project_type_name) {
		this.project_type_name = project_type_name;
	}

	public String getRelease_date() {
		return release_date;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreater() {
		return creater;
	}

	public void setCreater(String creater) {
		this.creater = creater;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getStatus_name() {
		return status_name;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}
}
