/*
 * Serializable record of one concerned module; Gson fills it from the server's "data" array by
 * matching JSON keys to these field names, and AppInfoDBUtil stores and reads it column for
 * column, keeping list position in the module table's order_num rather than in this object.
 */
package com.velnevik.renlemex.cmp.appstore.model;

import java.io.Serializable;

/**
 * 首页上关注的一个应用模块
 */
public class ModuleVo implements Serializable {
    private String id;
    /**
     * saveConcernedApps also writes this name as the app_name of the module's app row.
     */
    private String name;
    private String appCode;
    private String installUrl;
    private String iconUrl;
    private String type;
    private String isDefaultAttion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsDefaultAttion() {
        return isDefaultAttion;
    }

    public void setIsDefaultAttion(String isDefaultAttion) {
        this.isDefaultAttion = isDefaultAttion;
    }
}
