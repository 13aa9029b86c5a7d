/*
 * Task payload of a message, with a deadline, finished and total counts, and an overall, an
 * unfinished and a finished result list.
 */
package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.util.ArrayList;

/**任务*/
public class WCMsgTaskBean {
    /*截止时间*/
    public String endTime;
    public String endTimeStr;
    /*完成数*/
    public int finishCount;
    /*总数*/
    public int totalCount;
    /*完成列表*/
    public ArrayList<WCMsgTaskResultBean> taskResultList;
    public ArrayList<WCMsgTaskResultBean> taskUnFinishResultList;
    public ArrayList<WCMsgTaskResultBean> taskFinishResultList;


   }
