package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/**
 * 投票项实体类
 */
public class WCVoteItemBean implements Serializable {
    //投票内容
    public String content;
}
