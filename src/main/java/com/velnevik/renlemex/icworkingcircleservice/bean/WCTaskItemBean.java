package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/**
 * 上报任务实体类
 */
public class WCTaskItemBean implements Serializable {
    //上报内容
    public String content;
    //任务完成时间
    public String taskFinishTime;
    //任务负责人
    public String managerPersonal;
}
