/*
 * Pairs a person number with a name and orders people by name using the default locale's Collator,
 * so sorting a list gives locale-aware alphabetical order.
 */
package com.renrirex.commerceonline.visit.entity;

import java.text.CollationKey;
import java.text.Collator;

/**
 * 拜访人员实体类
 */
public class VisitPerson implements Comparable<VisitPerson> {
    private String pers_no;
    private String pers_name;

    public VisitPerson(String pers_no, String pers_name) {
        this.pers_no = pers_no;
        this.pers_name = pers_name;
    }
    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {

        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    @Override
    public int compareTo(VisitPerson another) {
        Collator collator = Collator.getInstance();
        CollationKey key1 = collator.getCollationKey(getPers_name());
        CollationKey key2 = collator.getCollationKey(another.getPers_name());
        return key1.compareTo(key2);
    }
}
