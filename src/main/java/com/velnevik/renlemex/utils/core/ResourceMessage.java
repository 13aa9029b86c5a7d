/*
 * Mutable carrier of one attachment transfer's state, which ResourceMessageSubject.notifyObservers
 * hands to each registered IResourceObserver. Observers are looked up by tempAttachId, not
 * attachId. A message with both isFinish and isSuccess true also makes the subject drop every
 * observer of that attachment, while any other combination leaves them registered.
 */
package com.velnevik.renlemex.utils.core;

public class ResourceMessage {

    private String attachId;

    private String chatId;

    private float progress;

    /**
     * 文件大小
     */
    private int fileSize;

    /**
     * 文件总大小
     */
    private int totalSize;

    /**
     * setSuccess and setIsSuccess both write this same field.
     */
    private boolean isSuccess;
    /**
     * 源文件地址
     */
    private String sourceFilePath;

    /**
     * The key ResourceMessageSubject uses to find observers.
     */
    private String tempAttachId;

    private String messageId;

    /**
     * Tells whether the transfer is an upload or a download.
     */
    private ResourceTaskMethod method;

    /**
     * Ends observation in notifyObservers only together with isSuccess; a finished failure keeps
     * its observers.
     */
    private boolean isFinish;

    private boolean isRetry;
    /**
     * 上传完成后服务器返回的附件信息
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getProgress() {
        return progress;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setSourceFilePath(String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getTempAttachId() {
        return tempAttachId;
    }

    public void setTempAttachId(String tempAttachId) {
        this.tempAttachId = tempAttachId;
    }

    public ResourceTaskMethod getMethod() {
        return method;
    }

    public void setMethod(ResourceTaskMethod method) {
        this.method = method;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setIsRetry(boolean isRetry) {
        this.isRetry = isRetry;
    }


}
