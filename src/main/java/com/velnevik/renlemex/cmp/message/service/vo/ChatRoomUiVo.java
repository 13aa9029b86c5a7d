/*
 * Holds one row of the message list, whether a chat, a system or app message, or a top entry, and
 * defines the list order through compareTo. Entries with a higher top value sort first, and among
 * equal top values the later sendTime comes first. The order reads sendTime, not lastAction, so
 * setting only lastAction does not move an entry.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.message.model.SendStatus;
import java.io.Serializable;

/**
 * 消息列表上的一个会话（聊天、系统消息、应用消息、顶部入口）
 */
public class ChatRoomUiVo implements Serializable, Comparable<ChatRoomUiVo> {
    /**
     * compareTo does not use chatId, so two entries with the same chatId can coexist and are
     * ordered like any others.
     */
    private String chatId;
    private String createrId;
    private String title;
    private ChatType chatType;
    private long lastAction;
    private String headPicPath;
    private int noticeCount;
    private String senderName;
    private String content;
    /**
     * This is the sort key after top; lastAction is kept separately and takes no part in ordering.
     */
    private long sendTime;
    private String introduction;
    private boolean outerVisible;
    /**
     * Larger values sort ahead of smaller ones in compareTo, so of two pinned entries with 3 and
     * 1, the one with 3 is listed first.
     */
    private int top;
    private MimeType mimeType;
    private SendStatus sendStatus;
    private String menu;
    private String draftContent;
    private String openType;
    private String openUrl;
    private String bage;
    private String appcode;

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getLastAction() {
        return lastAction;
    }

    public void setLastAction(long lastAction) {
        this.lastAction = lastAction;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public boolean isOuterVisible() {
        return outerVisible;
    }

    public void setOuterVisible(boolean outerVisible) {
        this.outerVisible = outerVisible;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public void setMimeType(MimeType mimeType) {
        this.mimeType = mimeType;
    }

    public SendStatus getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(SendStatus sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getMenu() {
        return menu;
    }

    public void setMenu(String menu) {
        this.menu = menu;
    }

    public String getDraftContent() {
        return draftContent;
    }

    public void setDraftContent(String draftContent) {
        this.draftContent = draftContent;
    }

    public String getOpenType() {
        return openType;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public void setOpenUrl(String openUrl) {
        this.openUrl = openUrl;
    }

    public String getBage() {
        return bage;
    }

    public void setBage(String bage) {
        this.bage = bage;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    /**
     * 置顶序号，大于 0 为置顶
     */
    public int isTop() {
        // Returns the same int as getTop, so callers compare it with 0 rather than test it as a
        // boolean.
        return top;
    }

    /**
     * 消息列表的顺序：置顶的在前，其余按最后消息时间从新到旧
     */
    @Override
    public int compareTo(ChatRoomUiVo other) {
        // Distinct top values decide alone. With this.top=2 and other.top=0 the result is -1, so
        // this entry sorts first.
        if (top != other.top) {
            return other.top > top ? 1 : -1;
        }
        // With equal top values the arguments are swapped to put the newest first. For example,
        // this.sendTime=100 and other.sendTime=200 give 1, placing this after other; equal times
        // give 0.
        return Long.compare(other.sendTime, sendTime);
    }
}
