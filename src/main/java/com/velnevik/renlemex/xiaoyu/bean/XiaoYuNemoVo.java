/*
 * Serializable value holder for one Nemo entry read from the Nemo list response, whose equality
 * and hash rest on number alone, so lists and sets treat entries with the same number as one.
 */
package com.velnevik.renlemex.xiaoyu.bean;

import java.io.Serializable;

public class XiaoYuNemoVo implements Serializable {

    public String name;
    public String number;
    public String sn;
    public String adminName;
    public String avatar;

    @Override
         public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com.velnevik.renlemex.xiaoyu.bean.XiaoYuNemoVo that = (com.velnevik.renlemex.xiaoyu.bean.XiaoYuNemoVo) o;

        // Only number decides equality, matching hashCode. An entry whose number is null makes
        // equals and hashCode throw NullPointerException.
        return number.equals(that.number);

    }

    @Override
    public int hashCode() {
        return number.hashCode();
    }
}
