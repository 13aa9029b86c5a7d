package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/**
 * 任务结果
 */
public class WCMsgTaskResultBean implements Serializable {
    /*选项ID*/
    public int itemId;
/*选项标题*/
    public String itemName;
/*完成时间*/
    public String finishAt;
    /**
     * Paired with finishAt. In the vote view, the Str form is what gets displayed and the raw form
     * is what gets compared.
     */
    public String finishAtStr;
/*实际完成时间*/
    public String realFinishAt;
    public String realFinishAtStr;
/*状态*/
    public int status;
/*任务上报人*/
    public int leaderId;
/*领导批注*/
    public String realFinishor;
/*是否可批注*/
    public int isModify;
/*完成人*/
    public String finishor;
    /*完成任务*/
    public String num;

}
