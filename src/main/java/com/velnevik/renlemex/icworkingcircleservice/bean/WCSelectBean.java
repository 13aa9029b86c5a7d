/*
 * Serializable circle entry for selection lists, carrying join, permission and selected flags.
 */
package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/**
 * 圈子信息
 */

public class WCSelectBean implements Serializable {
    //圈子名称
    public String wcName;
    //圈子ID
    public int wcId;
    //创建人
    public String createBy;
    //权限类型：0为公开，1为加入须验证，2为加入不须验证，3为私密
    public int permissionType;
    //是否加入：0：否,1：是
    public int isJoin;
    //圈子是否被选中
    public boolean  isSelected;

    /**
     * Equality uses wcId only, so the same circle matches whatever its name or isSelected state; a
     * non-WCSelectBean argument falls back to identity through the caught ClassCastException.
     */
    @Override
    public boolean equals(Object o) {
        boolean result ;
        try {
            WCSelectBean bean = (WCSelectBean) o;
            result = this.wcId == bean.wcId;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            result = super.equals(o);
        }
        return result;
    }
}
