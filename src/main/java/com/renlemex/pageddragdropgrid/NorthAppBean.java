/*
 * Holds one home page tile's fields as given. The constructor fills them all, and the setters can
 * change them one at a time, with no checks. The grid adapter reads only iconId, appName and
 * simpleName.
 */
package com.renlemex.pageddragdropgrid;

/**
 * One tile of the home page grid: its icon, its place on the pages, its name and short name (which
 * names the screen it opens), and whether it shows ("true"/"false").
 */
public class NorthAppBean {
	private String version;
	private int iconId;
	/**
	 * Only stored here; the adapter places tiles by their order in its lists, not by this number.
	 */
	private int position;
	private String userId;
	private String segNo;
	private String appName;
	private String simpleName;
	/**
	 * Kept as text, not as a boolean; the bean stores any value unchanged.
	 */
	private String isShow;

	public NorthAppBean(String version, int iconId, int position, String userId, String segNo, String appName, String simpleName, String isShow) {
		this.version = version;
		this.iconId = iconId;
		this.position = position;
		this.userId = userId;
		this.segNo = segNo;
		this.appName = appName;
		this.simpleName = simpleName;
		this.isShow = isShow;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSegNo() {
		return segNo;
	}

	public void setSegNo(String segNo) {
		this.segNo = segNo;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getSimpleName() {
		return simpleName;
	}

	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
}
