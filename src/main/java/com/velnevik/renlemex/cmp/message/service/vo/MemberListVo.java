/*
 * Carries one member of a group's member list: id, display name and level.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import com.velnevik.renlemex.cmp.message.model.MemberLevel;

import java.io.Serializable;

/**
 * 群资料页上的一个成员
 */
public class MemberListVo implements Serializable {
    private String memberId;
    private String memberName;
    private MemberLevel level;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public MemberLevel getLevel() {
        return level;
    }

    public void setLevel(MemberLevel level) {
        this.level = level;
    }

    /**
     * 数据库中保存的级别数值对应的级别，不认识的数值为普通成员
     */
    public MemberLevel getEntityLevel(int value) {
        // A null from MemberLevel.valueOf becomes MEMBER, so the result is never null; no field of
        // this object is read or changed.
        MemberLevel memberLevel = MemberLevel.valueOf(value);
        return memberLevel == null ? MemberLevel.MEMBER : memberLevel;
    }
}
