/*
 * Holds the fields of an app-update record, all as plain strings: updater, force flag, content
 * text, app ID, time, size and version. Implementing Serializable lets a whole record go into an
 * Intent extra or a Bundle.
 */
package com.renrirex.commerceonline.navigation.updata;

import java.io.Serializable;

public class UpdataContentBean implements Serializable{

    private String updater;
    /**
     * This is text rather than a boolean, so callers must compare its value as a string to decide
     * whether the update is forced.
     */
    private String isForceUpdate;
    private String updateContent;
    private String appID;
    private String updateTime;
    /**
     * Size and version are kept as strings, so any numeric comparison needs parsing first.
     */
    private String sizeNum;
    private String versionNum;

    public String getUpdater() {
        return updater;
    }
    public void setUpdater(String updater) {
        this.updater = updater;
    }
    public String getIsForceUpdate() {
        return isForceUpdate;
    }
    public void setIsForceUpdate(String isForceUpdate) { this.isForceUpdate = isForceUpdate; }
    public String getUpdateContent() {
        return updateContent;
    }
    public void setUpdateContent(String updateContent) { this.updateContent = updateContent; }
    public String getAppID() {
        return appID;
    }
    public void setAppID(String appID) { this.appID = appID; }
    public String getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getSizeNum() {
        return sizeNum;
    }
    public void setSizeNum(String sizeNum) { this.sizeNum = sizeNum; }
    public String getVersionNum() {
        return versionNum;
    }
    public void setVersionNum(String versionNum) { this.versionNum = versionNum; }
}
