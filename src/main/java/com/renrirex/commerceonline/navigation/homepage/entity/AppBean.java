/*
 * Holds one home-screen app entry: its icon resource id, slot position, owning account, company
 * code, full and short names, show flag, unread and untreated markers, and an update time. It also
 * orders entries by slot position. Any instance can serve as the Comparator, because compare reads
 * only its two arguments. A sorted list of entries comes out in ascending position.
 */
package com.renrirex.commerceonline.navigation.homepage.entity;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.Comparator;

public class AppBean implements Comparator<AppBean>{
	
	private String version;// 版本
	private int iconId; // 应用图标
	private int position; // 应用所在位置
	/**
	 * The initializer runs before every constructor body. So the no-arg and three-argument
	 * constructors keep the id read from ExitApplication.context, while the other two overwrite it
	 * with the passed userId, even when that is null.
	 */
	private String userId = Utils.getUserId(ExitApplication.context); // 账号
	private String segNo; // 公司代码
	private String appName; // 应用名称
	private String simpleName; // 简短应用名称
	private String isShow; // 是否显示
	private String mUnRead; // 未读判断依据
	private String mUnTreated; // 未处理判断依据
    /**
     * This is the only String field with a non-null default, so getUpdateTime returns "" until
     * setUpdateTime is called. The other String fields stay null until set. toString leaves
     * updateTime out.
     */
    private String updateTime = "";
    

	public AppBean() {
		super();
	}

	public AppBean(int iconId, int position, String simpleName) {
		super();
		this.iconId = iconId;
		this.position = position;
		this.simpleName = simpleName;
	}

	public AppBean(int iconId, int position, String userId, String segNo,
			String appName, String simpleName) {
		super();
		this.iconId = iconId;
		this.position = position;
		this.userId = userId;
		this.segNo = segNo;
		this.appName = appName;
		this.simpleName = simpleName;
	}
	

	public AppBean(String version, int iconId, int position, String userId,
			String segNo, String appName, String simpleName, String isShow) {
		super();
		this.version = version;
		this.iconId = iconId;
		this.position = position;
		this.userId = userId;
		this.segNo = segNo;
		this.appName = appName;
		this.simpleName = simpleName;
		this.isShow = isShow;
	}
	
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
	public String toString() {
		return "AppBean [iconId=" + iconId + ", position=" + position
				+ ", userId=" + userId + ", segNo=" + segNo + ", simpleName="
				+ simpleName + ", appName=" + appName + ", mUnRead=" + mUnRead
				+ ", mUnTreated=" + mUnTreated + ", isShow=" + isShow
				+ ", version=" + version + "]";
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getIsShow() {
		return isShow;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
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

	public String getmUnRead() {
		return mUnRead;
	}

	public void setmUnRead(String mUnRead) {
		this.mUnRead = mUnRead;
	}

	public String getmUnTreated() {
		return mUnTreated;
	}

	public void setmUnTreated(String mUnTreated) {
		this.mUnTreated = mUnTreated;
	}

    /**
     * Returns -1 only when lhs has the smaller position, and 1 in every other case; it never
     * returns 0. Example: positions 2 and 5 give -1, 5 and 2 give 1, and 3 and 3 give 1 in either
     * argument order.
     */
    @Override
    public int compare(AppBean lhs, AppBean rhs) {
        return ((lhs.position < rhs.position) ? -1
                : 1);
    }

	

	
}
