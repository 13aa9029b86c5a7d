/*
 * Serializable holder for one package download: the app code, source URL, local save path, total
 * size and size downloaded so far. It does no work itself; both sizes stay 0 until set, so any
 * progress ratio derived from them needs a non-zero totalSize.
 */
package com.velnevik.renlemex.cmp.appstore.model;

import java.io.Serializable;

/**
 * 应用安装包的下载信息
 */
public class AppDownInfoVo implements Serializable {
    private String appCode;
    private String downloadUrl;
    private String savePath;
    private long totalSize;
    private long downloadSize;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(long downloadSize) {
        this.downloadSize = downloadSize;
    }
}
