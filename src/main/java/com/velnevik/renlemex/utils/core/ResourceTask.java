/*
 * Describes one upload or download of an attachment file and carries its outcome. The creator
 * fills in the chat, message, file path, URL, attachment IDs and type. ResourceTaskSet.addTask
 * stamps the added time that ICResourceClient orders tasks by. The constructor creates the result
 * object, which the transfer fills in.
 */
package com.velnevik.renlemex.utils.core;

import android.text.TextUtils;

import com.velnevik.renlemex.utils.FileUtil;

import java.io.File;
import java.util.Date;

public class ResourceTask {

    /**
     * 任务增加的时间.
     */
    private Date added;

    private String messageId;

    /**
     * 源文件路径.
     */
    private String sourceFilePath;

    /**
     * 方法.
     */
    private ResourceTaskMethod method;

    /**
     * 对哪个模块.
     */
    private String chatId;

    private ResourceTaskResult result;

    /**
     * 上传或者下载的URL
     */
    private String url;

    /**
     * 附件ID.
     */
    private String attachId;

    private String tempAttachId;

    private int bufferSize;

    /**
     * 附件文件类型
     */
    private AttachmmentType mimeType;

    private String cont;

    private String audioLenght;
    /**
     * 任务执行失败后是否继续添加到队列
     */
    private Boolean isRetry = false;

    public ResourceTask() {

        // Keeps getResult non-null unless setResult(null) is called.
        this.result = new ResourceTaskResult();
    }

    @Override
    public void finalize() throws Throwable {
    }

    public Date getAdded() {
        return added;
    }

    public String getChatId() {
        return chatId;
    }

    public String getMessageId() {
        return messageId;
    }

    public ResourceTaskMethod getMethod() {
        return method;
    }

    public ResourceTaskResult getResult() {
        return result;
    }

    public String getSourceFilePath() {
        return sourceFilePath;
    }

    public String getUrl() {
        return url;
    }

    public void setAdded(Date added) {
        this.added = added;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMethod(ResourceTaskMethod method) {
        this.method = method;
    }

    public void setResult(ResourceTaskResult result) {
        this.result = result;
    }

    public void setSourceFilePath(String sourceFileName) {
        this.sourceFilePath = sourceFileName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSourceFileName() {
        // Returns the text after the last slash: "/data/pics/a.jpg" gives "a.jpg". A path with no
        // slash gives the whole path, since lastIndexOf returns -1. A null or empty path gives
        // null.
        String s = null;
        int lastindex = 0;
        if (!TextUtils.isEmpty(sourceFilePath)) {
            lastindex = sourceFilePath.lastIndexOf("/");
            s = sourceFilePath.substring(lastindex + 1);
        }
        return s;
    }

    public String getAttachId() {
        return attachId;
    }

    public void setAttachId(String attachId) {
        this.attachId = attachId;
    }
    
    

    public String getMime() {
        // sourceFilePath must be set, since new File(null) throws NullPointerException.
        return FileUtil.getMIMEType(new File(sourceFilePath));
    }

    public String getTempAttachId() {
        return tempAttachId;
    }

    public void setTempAttachId(String tempAttachId) {
        this.tempAttachId = tempAttachId;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public String getAudioLenght() {
        return audioLenght;
    }

    public AttachmmentType getMimeType() {
        return mimeType;
    }

    /**
     * 消息服务的附件类型对应的上传类型；富文本按文字上传
     */
    public void setMimeType(com.velnevik.renlemex.netty.protocol.IcolleagueProtocol.AttachmmentType type) {
        // IMAGE, AUDIO, VIDEO and APPLICATION map to the same-named local constants, and every
        // other protocol constant falls to TEXT. A null type throws NullPointerException at the
        // switch.
        switch (type) {
            case IMAGE:
                setMimeType(AttachmmentType.IMAGE);
                break;
            case AUDIO:
                setMimeType(AttachmmentType.AUDIO);
                break;
            case VIDEO:
                setMimeType(AttachmmentType.VIDEO);
                break;
            case APPLICATION:
                setMimeType(AttachmmentType.APPLICATION);
                break;
            default:
                setMimeType(AttachmmentType.TEXT);
                break;
        }
    }

    public String getCont() {
        return cont;
    }

    public void setCont(String cont) {
        this.cont = cont;
    }

    public void setMimeType(AttachmmentType mimeType) {
        this.mimeType = mimeType;
    }

    public void setAudioLenght(String audioLenght) {
        this.audioLenght = audioLenght;
    }

    public Boolean getIsRetry() {
        return isRetry;
    }

    public void setIsRetry(Boolean isRetry) {
        this.isRetry = isRetry;
    }

}
