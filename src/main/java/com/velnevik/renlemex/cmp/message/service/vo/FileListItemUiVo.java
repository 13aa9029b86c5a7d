/*
 * Describes one file row in the file manager list: its attachment id, name, local path, size, type
 * and the time it was added.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.MimeType;
import java.io.Serializable;

/**
 * 文件管理中的一个文件；date 为加入时间的毫秒数文字
 */
public class FileListItemUiVo implements Serializable {
    private String attachId;
    private String fileName;
    private String filePath;
    /**
     * A long, so values beyond Integer.MAX_VALUE fit.
     */
    private long fileSize;
    /**
     * Kept as text rather than a long, so it has to be parsed back, for example with
     * Long.parseLong, before TimeUtil can use it.
     */
    private String date;
    private MimeType mimeType;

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

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }
}
