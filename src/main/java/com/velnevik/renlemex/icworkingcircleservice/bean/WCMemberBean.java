/*
 * Member entry of a circle, with a member ID, a name, a user ID and an admin flag.
 */
package com.velnevik.renlemex.icworkingcircleservice.bean;

/**
 * 圈子成员信息
 */

public class WCMemberBean {
    public String memberId;
    public String memberName;
    public int userId;
    public int isAdmin;//是否圈子管理0：否 1：是

    /**
     * Two members are equal when memberId matches ignoring case; userId and isAdmin are not
     * compared, and a non-member argument falls back to identity via the caught
     * ClassCastException.
     */
    @Override
    public boolean equals(Object o) {
        boolean result ;
        try {
            WCMemberBean bean = (WCMemberBean) o;
            result = this.memberId.equalsIgnoreCase(bean.memberId);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            result = super.equals(o);
        }
        return result;
    }
}
