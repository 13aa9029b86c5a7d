package com.renrirex.commerceonline.navigation.homepage.entity;

import java.io.Serializable;

/**
 * One activity of the home page carousel (from activityInfo/queryActivityInfo.action), also cached in
 * the local table tbl_contacts_lunbo: every field is a String column.
 */
public class listAll implements Serializable {

	private String id;
	private String titleName;
	private String activityUrl;
	private String imageUrl;
	private String imageDaUrl;
	private String dateTime;
	private String updateTime;
	private String userId; // the user whose cached carousel this is (the cache's queries pick by it)
	private String worknumber;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageDaUrl() {
		return imageDaUrl;
	}

	public void setImageDaUrl(String imageDaUrl) {
		this.imageDaUrl = imageDaUrl;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getWorknumber() {
		return worknumber;
	}

	public void setWorknumber(String worknumber) {
		this.worknumber = worknumber;
	}
}
