package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.util.List;

/**
 * 动弹详情投票内容
 */
public class WCMsgVoteBean {
    //是否允许修改
    public int isModify;
    //是否投票
    public boolean hasVoted;
    //投票标题
    public String title;
    //投票类型 1 单选 2 多选
    public int voteType;
    //最少选择几项
    public int minSelect;
    //最多选择几项
    public int maxSelect;
    //开始时间
    public String startAt;
    //开始时间
    public String startAtStr;
    //结束时间
    public String endAtStr;
    //结束时间
    public String endAt;
    //总投票数
    public int totalCount;
    //投票内容
    public List<WCMsgVoteResultBean> voteContentList;
    //投票结果
    public List<WCMsgVoteResultBean> voteResultList;




}
