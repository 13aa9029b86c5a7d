/*
 * Holds every payload kind of a message side by side: likes, mentions, topics, text, comments,
 * attachments, share, web share, vote, activity and task. The vote holder reads only vote.
 */
package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.util.ArrayList;

/**
 * 动弹内容多态BEAN
 */
public class WCMsgContentBean {
    public ArrayList<WCMsgPriaseBean> likeList;
    public ArrayList<UserBean> auserList;
    public ArrayList<TopicBean> topicList;
    public WCMsgTextBean text;
    public ArrayList<WCMsgCommentBean> commentList;
    public ArrayList<AttachBean> attachList;
    public boolean isLike;
    public int isLikeId;
    public WCMsgShareBean share;
    public WCWebShareBean shareWeb;
    public WCMsgVoteBean vote;
    public WCMsgActiveBean activity;
    public WCMsgTaskBean task;
}
