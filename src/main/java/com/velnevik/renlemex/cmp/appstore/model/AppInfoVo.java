/*
 * Serializable record of one app as AppInfoDBUtil reads it from the app table: code, name, install
 * URL, icon URL and two flags. pushEnable and redDot come from the push_enable and red_dot columns
 * and are true only when the stored value is 1.
 */
package com.velnevik.renlemex.cmp.appstore.model;

import java.io.Serializable;

/**
 * 应用商店中的一个应用
 */
public class AppInfoVo implements Serializable {
    private String appCode;
    private String appName;
    private String installUrl;
    private String iconUrl;
    /**
     * AppInfoDBUtil.saveConcernedApps stores 1 for this flag on every app it saves.
     */
    private boolean pushEnable;
    private boolean redDot;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean getPushEnable() {
        return pushEnable;
    }

    public void setPushEnable(boolean pushEnable) {
        this.pushEnable = pushEnable;
    }

    public boolean getRedDot() {
        return redDot;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }
}
