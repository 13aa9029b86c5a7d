package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.util.List;

/*动弹活动结果*/
public class WCMsgActiveResultBean {
     //参加活动人员列表
    public List<UserBean> join;
     //未参加活动人员列表
    public List<UserBean> notjoin;
     //还不确定是否参加活动人员列表
    public List<UserBean> notsurejoin;

}
