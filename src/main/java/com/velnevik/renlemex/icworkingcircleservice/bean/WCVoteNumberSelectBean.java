package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 普通选择（名称：序号）
 */

public class WCVoteNumberSelectBean {
    //名称
    public String mNumberName;
    //序号
    public int mNumberId;
}
