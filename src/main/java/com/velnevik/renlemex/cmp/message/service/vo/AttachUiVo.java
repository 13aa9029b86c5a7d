/*
 * Carries one attachment's stored details to the screen as plain fields with getters and setters;
 * no value is checked or converted on the way in or out.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.MimeType;
import java.io.Serializable;

/**
 * 界面上的一个附件：attachtbl 的一行
 */
public class AttachUiVo implements Serializable {
    /**
     * This is the same set of attachment fields that MessageUiVo carries beside its message
     * fields, so one can be filled from the other field by field.
     */
    private String attachId;
    private String fileName;
    private String filePath;
    private MimeType mimeType;
    private String md5;
    private String voiceTime;
    private long fileSize;
    /**
     * Raw int with no range check; any value set is returned as is.
     */
    private int downloadStatus;
    /**
     * A long, the same type TimeUtil.getChatTime and compareTime accept, so it can be passed to
     * them without conversion.
     */
    private long addTime;

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getVoiceTime() {
        return voiceTime;
    }

    public void setVoiceTime(String voiceTime) {
        this.voiceTime = voiceTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
