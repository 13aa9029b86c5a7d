package com.velnevik.renlemex.icworkingcircleservice.bean;

/*动弹活动*/
public class WCMsgActiveBean {
    //截止报名时间
    public String endDate;
    //截止报名时间
    public String endDateStr;
    //活动开始时间
    public String startDate;
    //活动开始时间
    public String startDateStr;
    //活动地点
    public String activityPlace;
    //活动内容
    public String activityContent;
    //是否已报名
    public int isJoin;
    //参加人数
    public int joinCount;
    //未参加人数
    public int notjoinCount;
    //不确定人数
    public int notsureCount;
    //是否截止报名时间
    public String closeDateStr;
    //是否截止报名时间
    public String closeDate;
    //活动结果详细
    public WCMsgActiveResultBean activityResult;

}
